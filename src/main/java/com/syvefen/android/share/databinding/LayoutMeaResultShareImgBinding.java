/*
 * Maps the views of the layout_mea_result_share_img layout to 23 required public fields plus a
 * LinearLayout root. They include top and bottom texts, two images, four tab containers, four
 * textQ views and several measure_result groups. Both inflate overloads inflate the layout and
 * delegate to bind. bind looks each view up by id in one fixed sequence and stops at the first one
 * that is absent. It then throws a NullPointerException with that id's resource name, so a binding
 * exists only when every view was found.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvefen.android.share.R;
import com.syvefen.android.share.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMeaResultShareImgBinding implements ViewBinding {
  /**
   * Root of the tree as a LinearLayout; bind fills it by casting the view it is given, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * measureResultAttribute and its four numbered TextViews are each looked up separately; the
   * binding records no nesting between them, since every lookup searches the whole tree below the
   * root.
   */
  @NonNull
  public final LinearLayout measureResultAttribute;

  @NonNull
  public final TextView measureResultAttribute1;

  @NonNull
  public final TextView measureResultAttribute2;

  @NonNull
  public final TextView measureResultAttribute3;

  @NonNull
  public final TextView measureResultAttribute4;

  /**
   * The left and right attribute containers are held as LinearLayouts; whatever children they hold
   * are not bound here unless listed among these fields.
   */
  @NonNull
  public final LinearLayout measureResultAttributeLeft;

  @NonNull
  public final LinearLayout measureResultAttributeRight;

  @NonNull
  public final LinearLayout measureResultCharacter;

  @NonNull
  public final TextView measureResultCharacterLeft;

  @NonNull
  public final TextView measureResultCharacterRight;

  @NonNull
  public final TextView measureResultTitle;

  /**
   * The four tab containers are plain LinearLayouts with no state of their own here; any selection
   * or click handling has to be attached by the caller.
   */
  @NonNull
  public final LinearLayout tabGeZhi;

  @NonNull
  public final LinearLayout tabHuPan;

  @NonNull
  public final LinearLayout tabLuoJi;

  @NonNull
  public final LinearLayout tabXinXiang;

  /**
   * textQ1 to textQ4 are four separate required fields; bind finds them in numeric order, so a
   * missing text_q1 is reported even if text_q3 is also absent.
   */
  @NonNull
  public final TextView textQ1;

  @NonNull
  public final TextView textQ2;

  @NonNull
  public final TextView textQ3;

  @NonNull
  public final TextView textQ4;

  @NonNull
  public final TextView topTv;

  /**
   * Private: instances come only from bind, which passes 24 non-null views in the same order the
   * fields are declared.
   */
  private LayoutMeaResultShareImgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomTv, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout measureResultAttribute, @NonNull TextView measureResultAttribute1,
      @NonNull TextView measureResultAttribute2, @NonNull TextView measureResultAttribute3,
      @NonNull TextView measureResultAttribute4, @NonNull LinearLayout measureResultAttributeLeft,
      @NonNull LinearLayout measureResultAttributeRight,
      @NonNull LinearLayout measureResultCharacter,
      @NonNull TextView measureResultCharacterLeft,
      @NonNull TextView measureResultCharacterRight, @NonNull TextView measureResultTitle,
      @NonNull LinearLayout tabGeZhi, @NonNull LinearLayout tabHuPan,
      @NonNull LinearLayout tabLuoJi, @NonNull LinearLayout tabXinXiang, @NonNull TextView textQ1,
      @NonNull TextView textQ2, @NonNull TextView textQ3, @NonNull TextView textQ4,
      @NonNull TextView topTv) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.measureResultAttribute = measureResultAttribute;
    this.measureResultAttribute1 = measureResultAttribute1;
    this.measureResultAttribute2 = measureResultAttribute2;
    this.measureResultAttribute3 = measureResultAttribute3;
    this.measureResultAttribute4 = measureResultAttribute4;
    this.measureResultAttributeLeft = measureResultAttributeLeft;
    this.measureResultAttributeRight = measureResultAttributeRight;
    this.measureResultCharacter = measureResultCharacter;
    this.measureResultCharacterLeft = measureResultCharacterLeft;
    this.measureResultCharacterRight = measureResultCharacterRight;
    this.measureResultTitle = measureResultTitle;
    this.tabGeZhi = tabGeZhi;
    this.tabHuPan = tabHuPan;
    this.tabLuoJi = tabLuoJi;
    this.tabXinXiang = tabXinXiang;
    this.textQ1 = textQ1;
    this.textQ2 = textQ2;
    this.textQ3 = textQ3;
    this.textQ4 = textQ4;
    this.topTv = topTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeaResultShareImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root, so its layout_
    // attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeaResultShareImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent serves only for layout params; the view is added afterwards
    // when attachToParent is true, and with a null parent that addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_mea_result_share_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeaResultShareImgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so the exception names the
    // first absent view; e.g. if both text_q2 and topTv are missing, only text_q2 appears in the
    // message.
    missingId: {
      id = R.id.bottomTv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // findChildViewById is generic, so the assignment casts implicitly; a view with this id that
      // is not an ImageView throws ClassCastException rather than the missing-view error.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The ids switch from camelCase (bottomTv, imageView2) to snake_case here, while the fields
      // stay camelCase; each lookup must use the id exactly as the layout declares it.
      id = R.id.measure_result_attribute;
      LinearLayout measureResultAttribute = ViewBindings.findChildViewById(rootView, id);
      if (measureResultAttribute == null) {
        break missingId;
      }

      id = R.id.measure_result_attribute_1;
      TextView measureResultAttribute1 = ViewBindings.findChildViewById(rootView, id);
      if (measureResultAttribute1 == null) {
        break missingId;
      }

      id = R.id.measure_result_attribute_2;
      TextView measureResultAttribute2 = ViewBindings.findChildViewById(rootView, id);
      if (measureResultAttribute2 == null) {
        break missingId;
      }

      id = R.id.measure_result_attribute_3;
      TextView measureResultAttribute3 = ViewBindings.findChildViewById(rootView, id);
      if (measureResultAttribute3 == null) {
        break missingId;
      }

      id = R.id.measure_result_attribute_4;
      TextView measureResultAttribute4 = ViewBindings.findChildViewById(rootView, id);
      if (measureResultAttribute4 == null) {
        break missingId;
      }

      id = R.id.measure_result_attribute_left;
      LinearLayout measureResultAttributeLeft = ViewBindings.findChildViewById(rootView, id);
      if (measureResultAttributeLeft == null) {
        break missingId;
      }

      id = R.id.measure_result_attribute_right;
      LinearLayout measureResultAttributeRight = ViewBindings.findChildViewById(rootView, id);
      if (measureResultAttributeRight == null) {
        break missingId;
      }

      id = R.id.measure_result_character;
      LinearLayout measureResultCharacter = ViewBindings.findChildViewById(rootView, id);
      if (measureResultCharacter == null) {
        break missingId;
      }

      id = R.id.measure_result_character_left;
      TextView measureResultCharacterLeft = ViewBindings.findChildViewById(rootView, id);
      if (measureResultCharacterLeft == null) {
        break missingId;
      }

      id = R.id.measure_result_character_right;
      TextView measureResultCharacterRight = ViewBindings.findChildViewById(rootView, id);
      if (measureResultCharacterRight == null) {
        break missingId;
      }

      id = R.id.measure_result_title;
      TextView measureResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (measureResultTitle == null) {
        break missingId;
      }

      id = R.id.tab_ge_zhi;
      LinearLayout tabGeZhi = ViewBindings.findChildViewById(rootView, id);
      if (tabGeZhi == null) {
        break missingId;
      }

      id = R.id.tab_hu_pan;
      LinearLayout tabHuPan = ViewBindings.findChildViewById(rootView, id);
      if (tabHuPan == null) {
        break missingId;
      }

      id = R.id.tab_luo_ji;
      LinearLayout tabLuoJi = ViewBindings.findChildViewById(rootView, id);
      if (tabLuoJi == null) {
        break missingId;
      }

      id = R.id.tab_xin_xiang;
      LinearLayout tabXinXiang = ViewBindings.findChildViewById(rootView, id);
      if (tabXinXiang == null) {
        break missingId;
      }

      id = R.id.text_q1;
      TextView textQ1 = ViewBindings.findChildViewById(rootView, id);
      if (textQ1 == null) {
        break missingId;
      }

      id = R.id.text_q2;
      TextView textQ2 = ViewBindings.findChildViewById(rootView, id);
      if (textQ2 == null) {
        break missingId;
      }

      id = R.id.text_q3;
      TextView textQ3 = ViewBindings.findChildViewById(rootView, id);
      if (textQ3 == null) {
        break missingId;
      }

      id = R.id.text_q4;
      TextView textQ4 = ViewBindings.findChildViewById(rootView, id);
      if (textQ4 == null) {
        break missingId;
      }

      id = R.id.topTv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the root cast requires a LinearLayout, and any
      // other root type throws ClassCastException here.
      return new LayoutMeaResultShareImgBinding((LinearLayout) rootView, bottomTv, imageView2,
          imageView3, measureResultAttribute, measureResultAttribute1, measureResultAttribute2,
          measureResultAttribute3, measureResultAttribute4, measureResultAttributeLeft,
          measureResultAttributeRight, measureResultCharacter, measureResultCharacterLeft,
          measureResultCharacterRight, measureResultTitle, tabGeZhi, tabHuPan, tabLuoJi,
          tabXinXiang, textQ1, textQ2, textQ3, textQ4, topTv);
    }
    // Runs only after a break; getResourceName turns the failing id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
