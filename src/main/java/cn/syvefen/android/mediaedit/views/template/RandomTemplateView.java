/*
 * A ConstraintLayout that inflates a layout holding a close control and an image; tapping either
 * one hides the view. dismissRunnable also hides it. Because it is public, callers can post it on
 * this view for a delayed dismissal, and each tap removes any pending copy before hiding.
 */
package cn.syvefen.android.mediaedit.views.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvefen.android.mediaedit.R;

import org.jetbrains.annotations.NotNull;

public class RandomTemplateView extends ConstraintLayout {

    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns early when the view has no context.
            if (getContext() == null) return;
            setVisibility(GONE);
        }
    };

    public RandomTemplateView(@NonNull @NotNull Context context) {
        super(context);
        init(context);
    }

    public RandomTemplateView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RandomTemplateView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RandomTemplateView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this. Passing this as root attaches the layout and returns this
     * view, so the lookups search the inflated children.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.edit_layout_random_template, this);
        view.findViewById(R.id.close).setOnClickListener(v -> {
            removeCallbacks(dismissRunnable);
            setVisibility(GONE);
        });
        view.findViewById(R.id.image).setOnClickListener(v -> {
            removeCallbacks(dismissRunnable);
            setVisibility(GONE);
        });
    }
}
