/*
 * Builds the pages of a swipeable picker in which each page is a four-column grid of sticker or
 * expression images, and reports a tapped image's URL, id and tag to an IPasterClick.
 * instantiateItem maps a page position onto three lists: sticker types first, then one optional
 * page of custom expressions, then expression bags. Sticker and bag pages do not hold their items.
 * They ask OnGetEditStickersByType or OnGetExpressionById for them and fill the grid only when the
 * callback answers, so those listeners must be set before the ViewPager builds pages. The page
 * count comes from covers alone.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.EditSticker;
import cn.syvefen.android.mediaedit.entity.EditStickerType;
import cn.syvefen.android.mediaedit.entity.EmoticonBag;
import cn.syvefen.android.mediaedit.entity.Expression;
import cn.syvefen.android.mediaedit.utils.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {
    /**
     * Only the size of this list is read here, and it alone sets how many pages the pager reports.
     */
    private List<String> covers;
    //表情
    private List<EmoticonBag> expressions;
    /**
     * Custom expressions; when non-empty they take one extra page placed right after the sticker
     * pages.
     */
    private List<Expression> sExpressions;
    //贴纸类型
    private List<EditStickerType> stickerTypes;
    /**
     * Receives every tap on an image in any page's grid.
     */
    private IPasterClick iPasterClick;

    private Context context;
    /**
     * Looked up when a sticker page is built; if still null then, that page's grid never gets a
     * layout manager or adapter and stays blank.
     */
    private OnGetEditStickersByType onGetEditStickersByType;
    /**
     * Looked up when an expression bag page is built, with the same blank-page result if it is
     * null then.
     */
    private OnGetExpressionById onGetExpressionById;
    private OnGetExpressionUrl onGetExpressionUrl;

    public UltraPagerAdapter(Context context, IPasterClick iPasterClick, List<EmoticonBag> expressions,
                             List<Expression> sExpressions, List<EditStickerType> stickerTypes, List<String> covers) {
        this.iPasterClick = iPasterClick;
        this.context = context;
        this.expressions = expressions;
        this.sExpressions = sExpressions;
        this.stickerTypes = stickerTypes;
        this.covers = covers;
    }

    @Override
    public int getCount() {
        return covers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Works because instantiateItem returns the page view itself as the page key.
        return view == o;
    }

    /**
     * For stickers the tag is the sticker's relatedTag; for expressions it is always an empty
     * string.
     */
    public interface IPasterClick {
        void itemClick(String url, int id, String tag);
    }

    public interface OnGetEditStickersByType {
        /**
         * The implementation hands the stickers of the given type to the callback, which then
         * builds the page's grid.
         */
        void getStick(int type, OnGetEditStickersCallBack callBack);
    }

    public interface OnGetEditStickersCallBack {
        void onGetEditStickers(List<EditSticker> editStickers);
    }

    public interface OnGetExpressionById {
        void getExpressionById(long packId, OnGetExpressionCallBack callBack);
    }

    public interface OnGetExpressionUrl {
        String getExpressionUrl(String packId, String id);
    }

    public interface OnGetExpressionCallBack {
        void onGetExpression(List<Expression> expressions);
    }

    public void setOnGetEditStickersByType(OnGetEditStickersByType onGetEditStickersByType) {
        this.onGetEditStickersByType = onGetEditStickersByType;
    }

    public void setOnGetExpressionById(OnGetExpressionById onGetExpressionById) {
        this.onGetExpressionById = onGetExpressionById;
    }

    public void setOnGetExpressionUrl(OnGetExpressionUrl onGetExpressionUrl) {
        this.onGetExpressionUrl = onGetExpressionUrl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added to the same container.
        container.removeView((View) object);
    }

    /**
     * Null until the ViewPager first calls setPrimaryItem, so getPrimaryItem can return null early
     * on.
     */
    private View mCurrentView;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // With 3 sticker types and a non-empty sExpressions, positions 0 to 2 are sticker pages, 3
        // is the custom page and 4 is bag 0.
        if (position < stickerTypes.size())
            return addEditStickerView(container, position);
        else if (!ListUtils.isEmpty(sExpressions) && position == stickerTypes.size()) {
            return addCustomView(container);
        } else {
            // Subtracts one extra slot only when the custom page exists, e.g. position 4 with 3
            // types gives bag 1 if sExpressions is empty and bag 0 otherwise.
            return addExpressionBagView(container, ListUtils.isEmpty(sExpressions) ? position - stickerTypes.size() : position - stickerTypes.size() - 1);
        }
    }

    private View addCustomView(ViewGroup container) {
        // Captured so the inner adapter reads the same list object that sExpressions held when the
        // page was built.
        List<Expression> expressions = sExpressions;
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setNestedScrollingEnabled(false);
        // Unlike the other pages, this grid is set up at once because its data is already at hand.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView ivIcon = holder.itemView.findViewById(R.id.image);
                ivIcon.setOnClickListener(v -> {
                    // The position is the one captured at bind time, so the tap reports the item
                    // this holder was bound to.
                    iPasterClick.itemClick(expressions.get(position).packUrl, expressions.get(position).id, "");
                });
                Glide.with(ivIcon).load(expressions.get(position).packUrl).placeholder(R.drawable.img_camera_edit_sticker_waiting).into(ivIcon);
            }

            @Override
            public int getItemCount() {
                return expressions == null ? 0 : expressions.size();
            }
        });
        container.addView(recyclerView);
        return recyclerView;
    }

    private View addEditStickerView(ViewGroup container, int position) {
        // An out-of-range index or a null type gives a null page, and nothing is added to the
        // container.
        if (position >= stickerTypes.size() || stickerTypes.get(position) == null) {
            return null;
        }
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setNestedScrollingEnabled(false);
        if (onGetEditStickersByType != null) {
            // The type code of this page's sticker type selects which stickers the listener
            // supplies.
            onGetEditStickersByType.getStick(stickerTypes.get(position).type, new OnGetEditStickersCallBack() {
                @Override
                public void onGetEditStickers(List<EditSticker> editStickers) {
                    // Layout manager and adapter are attached only here, so the grid stays empty
                    // until the callback runs.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                    recyclerView.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
                            return new RecyclerView.ViewHolder(view) {
                            };
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            ImageView ivIcon = holder.itemView.findViewById(R.id.image);
                            Glide.with(ivIcon).load(editStickers.get(position).stickerResourceUrl).placeholder(R.drawable.img_camera_edit_sticker_waiting).into(ivIcon);
                            ivIcon.setOnClickListener(v -> {
                                // Sticker taps pass relatedTag, unlike expression taps.
                                iPasterClick.itemClick(editStickers.get(position).stickerResourceUrl, editStickers.get(position).id, editStickers.get(position).relatedTag);
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return editStickers == null ? 0 : editStickers.size();
                        }
                    });
                }
            });
        }
        container.addView(recyclerView);
        return recyclerView;
    }

    private View addExpressionBagView(ViewGroup container, int position) {
        // Same guard as for sticker pages: an index past the bag list, or a null bag, gives a null
        // page.
        if (position >= expressions.size() || expressions.get(position) == null) {
            return null;
        }
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setNestedScrollingEnabled(false);
        if (onGetExpressionById != null) {
            // Pages are keyed by the bag's packId, and the listener answers with that pack's
            // expressions.
            onGetExpressionById.getExpressionById(expressions.get(position).packId, new OnGetExpressionCallBack() {
                @Override
                public void onGetExpression(List<Expression> expressions) {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                    recyclerView.setAdapter(new RecyclerView.Adapter() {
                        @NonNull
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
                            return new RecyclerView.ViewHolder(view) {
                            };
                        }

                        @Override
                        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                            ImageView ivIcon = holder.itemView.findViewById(R.id.image);
                            Glide.with(ivIcon).load(expressions.get(position).packUrl).placeholder(R.drawable.img_camera_edit_sticker_waiting).into(ivIcon);
                            ivIcon.setOnClickListener(v -> {
                                iPasterClick.itemClick(expressions.get(position).packUrl, expressions.get(position).id, "");
                            });
                        }

                        @Override
                        public int getItemCount() {
                            return expressions == null ? 0 : expressions.size();
                        }
                    });
                }
            });
        }
        container.addView(recyclerView);
        return recyclerView;
    }
}
