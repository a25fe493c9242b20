/*
 * A full-width bottom dialog for buying coins. It shows the current balance and loads the product
 * list from `PayApiService` every time before it appears. Each product becomes a grid cell with
 * price, amount and, for promotions, a discount label and a struck-through original price. Tapping
 * a cell, on a Google Play build or when WeChat is available, records the product id and requests
 * an order number for it with `sourceCode`. It then hands the returned `PayParam` to `RingPay`.
 * The order number, product id and source code of the last purchase can be read back by the
 * caller, and extra buttons open the feedback and bill H5 pages.
 */
package cn.syvefen.android.h5.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.lib.share.bean.SharePlatform;
import cn.syvefen.android.libpay.RingPay;
import cn.syvefen.android.libpay.pay.PayApiService;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.Product;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.syvefen.android.share.utils.ShareUtil;
import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.text.DecimalFormat;
import java.util.List;

@ClassExposed
public class CallMatchPayDialog extends BottomBaseDialog {

    LinearLayout rootLayout;
    TextView topText;
    TextView tvFeedback;
    GridLayout flexLayout;
    TextView myBill;
    RelativeLayout payLayout;
    LoadingView loadingView;
    TextView balance;
    TextView attention;

    /**
     * Loaded in `onCreateView` and reused for the balance and every product amount, so cells are
     * built only after that call.
     */
    Typeface tf;

    /**
     * Created once per dialog. It keeps the order number of the last payment, which `getOrderNo`
     * returns.
     */
    private RingPay ringPay;
    private String sourceCode;
    /**
     * Set when a cell is tapped, before the order request, so it holds the last tapped product
     * even if that request fails.
     */
    private int productId;
    private int balanceCoin;
    Context context;
    /**
     * Raised before the product request and cleared in both callbacks. This lets `setUiBeforeShow`
     * tell whether the request already finished before it reached the loading check.
     */
    private boolean isLoadingData;

    public CallMatchPayDialog(Activity context, int balanceCoin, String sourceCode) {
        super(context);
        widthScale(1f);
        this.balanceCoin = balanceCoin;
        this.context = context;
        this.sourceCode = sourceCode;
        ringPay = new RingPay(context);
    }

    public String getOrderNo(){
        return ringPay.getOrderNo();
    }

    public int getProductId() {
        return productId;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    @Override
    public View onCreateView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.c_h5_dialog_callmatch_pay, null);
        flexLayout = contentView.findViewById(R.id.flexLayout);
        tvFeedback = contentView.findViewById(R.id.tvFeedback);
        myBill = contentView.findViewById(R.id.myBill);
        rootLayout = contentView.findViewById(R.id.rootLayout);
        payLayout = contentView.findViewById(R.id.payLayout);
        loadingView = contentView.findViewById(R.id.loading);
        balance = contentView.findViewById(R.id.balance);
        topText = contentView.findViewById(R.id.topText);

        // The font file is read from the app assets each time the view is created.
        tf=Typeface.createFromAsset(CornerStone.getContext().getAssets(), "DIN-Condensed-Bold-2.ttf");
        balance.setTypeface(tf);

        tvFeedback.setOnClickListener(v -> {
            H5Activity.launch(Const.H5URL.TOPUP_FEEDBACK,false);
        });

        myBill.setOnClickListener(v->{
            H5Activity.launch(Const.H5URL.PROFILE_BILL,false);
        });

        // consumes clicks on the pay area
        payLayout.setOnClickListener(v -> {

        });

        contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
        });

        return contentView;
    }

    public void setBalance(int balance) {
        // Before `onCreateView` the views don't exist, and the whole call is dropped, including
        // the new value. `balanceCoin` keeps its old value.
        if (this.balance==null)return;
        this.balanceCoin = balance;
        this.balance.setText(""+balanceCoin);
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    @Override
    public void setUiBeforeShow() {
        // Set before the request starts so a callback that completes right away can clear it
        // before the check below.
        isLoadingData=true;
        PayApiService.products(new IHttpCallback<List<Product>>() {
            @Override
            public void onError(int code, String error) {
                isLoadingData = false;
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(List<Product> data) {
                isLoadingData = false;
                loadingView.setVisibility(View.GONE);
                // A null or empty list leaves whatever cells are already in the grid.
                if (ListUtils.isEmpty(data)) return;
                // Cells from an earlier show are removed so repeated shows don't duplicate
                // products.
                flexLayout.removeAllViews();
                for (int i = 0; i < data.size(); i++){
                    final Product product = data.get(i);
                    final View view = View.inflate(getContext(), R.layout.c_h5_layout_product_item,null);
                    TextView price = view.findViewById(R.id.price);
                    // "#0.00" always prints two decimals after the currency prefix, e.g. 6 becomes
                    // "6.00" and 0.5 becomes "0.50".
                    price.setText(product.currencyUi + new DecimalFormat("#0.00").format(product.price));
                    TextView count = view.findViewById(R.id.count);
                    count.setText(""+product.amount);
                    count.setTypeface(tf);
                    if (product.promotion == 1){
                        TextView discount = view.findViewById(R.id.discount);
                        TextView originPrice = view.findViewById(R.id.origin_price);
                        discount.setVisibility(View.VISIBLE);
                        // A fraction discount is shown as the tenths form with one decimal, e.g.
                        // 0.8 × 10 gives "8.0" inside the limited-time label.
                        discount.setText("限时"+new DecimalFormat("#0.0").format(product.discount * 10) + "折");
                        originPrice.setVisibility(View.VISIBLE);
                        originPrice.setText(product.currencyUi + new DecimalFormat("#0.00").format(product.originalPrice));
                        // `setFlags` replaces all existing paint flags with strike-through plus
                        // anti-aliasing.
                        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                    RxUtils.clicks(vv -> {
                        // When neither condition holds, the tap does nothing and `productId` is
                        // left unchanged.
                        if (DataCenter.isGooglePlay()
                            || ShareUtil.isPlatformAvailable((Activity) context, SharePlatform.WEIXIN)) {
                            productId = product.id;
                            PayApiService.getOrderNo(product.id, sourceCode, new SimpleHttpCallback<PayParam>() {
                                @Override
                                public void onNext(PayParam data) {
                                    // The payment mode is read from `DataCenter` on every
                                    // purchase, not once per dialog.
                                    ringPay.setPaymentMode(DataCenter.getPaymentMode());
                                    ringPay.pay(data);

                                }
                            });
                        }
                    }, view);
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                    layoutParams.width = Dp2pxUtils.dip2px(80);
                    layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                    // The space left after 341 dp is shared as margins, an eighth on each side of
                    // each 80 dp cell. For example, a 1080 px screen at density 3 leaves 1080 −
                    // 1023 = 57 px, so each margin is 57 / 8 = 7 px.
                    int width = ScreenUtils.getScreenWidth() - Dp2pxUtils.dip2px(341);
                    // Screens narrower than 341 dp get no margins.
                    if (width > 0){
                        layoutParams.setMargins(width / 8,0,width/8,0);
                    }
                    flexLayout.addView(view, layoutParams);

                }

            }
        });
        // If the request already finished, the loading view stays hidden.
        if (isLoadingData) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setMsg("正在获取商品列表...");
        }
        balance.setText(""+balanceCoin);
    }

    @Override
    public void show() {
        super.show();
        try {
            // The window animation is set after the dialog is visible, and any failure here is
            // only printed.
            getWindow().setWindowAnimations(com.sinping.iosdialog.R.style.myDialogAnimIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
