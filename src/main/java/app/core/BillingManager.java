/*
 * Tracks ownership of one in-app product, "premium", with the Play Billing Library and mirrors it
 * into AppSettings and the ad manager. init calls connect once. connect builds a BillingClient
 * with this object as both purchase and connection listener, then starts the connection. When
 * setup succeeds, the product details are cached and owned purchases are queried. Purchases from
 * queries and from updates are acknowledged when needed before premium is applied, and applying
 * premium re-evaluates whether ads run. purchasePremium launches the purchase flow only after the
 * details are cached.
 */
package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import dravalio.draw.project.App;
import dravalio.draw.project.ui.activity.AppHostActivity;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * The only product id queried for details.
     */
    private static final ArrayList<String> skuList = new ArrayList<String>() {
        {
            add("premium");
        }
    };

    private boolean initialized = false;
    private boolean connected = false;

    private AppHostActivity activity = null;
    private BillingClient billingClient = null;
    /**
     * Keyed by product id and filled by onSkuDetailsQueried. It stays empty until setup succeeds,
     * and purchasePremium does nothing until then.
     */
    private final ArrayMap<String, SkuDetails> skuDetailsMap = new ArrayMap<>();

    /**
     * A purchased but unacknowledged item is acknowledged first; premium is then granted only if
     * onAcknowledged sees a zero code. An acknowledged purchase grants premium directly. Any other
     * purchase state sets premium to false.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                if (billingClient != null) {
                    billingClient.acknowledgePurchase(params, this::onAcknowledged);
                }
            } else {
                applyPremium(true);
            }
        } else {
            applyPremium(false);
        }
    }

    /**
     * Saves the flag, asks App.isAdsEnabled for the resulting ad state and passes it on.
     * setAdsEnabled only starts or stops ads when that state changes. activity must be set, which
     * connect does.
     */
    private void applyPremium(boolean value) {
        AppSettings.getInstance().setPremium(value);
        boolean state = App.isAdsEnabled(activity);
        activity.getApp().adManager.setAdsEnabled(activity, state);
    }

    /**
     * Starts a connection only when a client exists and is not ready. Setup results come back to
     * onBillingSetupFinished.
     */
    private void reconnect() {
        if (billingClient != null && !billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    private void onAcknowledged(BillingResult result) {
        if (result.getResponseCode() == 0) {
            applyPremium(true);
        }
    }

    private void onPurchasesQueried(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            processPurchases(toSet(list));
        }
    }

    private void onSkuDetailsQueried(BillingResult result, List list) {
        if (result.getResponseCode() == 0 && list != null) {
            for (SkuDetails element : (List<SkuDetails>) list) {
                skuDetailsMap.put(element.getSku(), element);
            }
        }
    }

    /**
     * An empty result sets premium to false, so premium is cleared when no purchase is returned.
     */
    private void processPurchases(Set<Purchase> purchases) {
        if (purchases.isEmpty()) {
            applyPremium(false);
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    private void queryInAppPurchases() {
        if (billingClient != null) {
            billingClient.queryPurchasesAsync("inapp", this::onPurchasesQueried);
        }
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
        if (billingClient != null) {
            billingClient.querySkuDetailsAsync(params, this::onSkuDetailsQueried);
        }
    }

    /**
     * Purchases are passed through a set, so duplicate entries are handled once.
     */
    private <T> Set<T> toSet(List<T> list) {
        return new ArraySet<>(list);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Code 0 with a list processes those purchases. Code 7 re-queries owned purchases. Code -1
        // reconnects. Every other code is ignored.
        switch (result.getResponseCode()) {
            case 0:
                // 检查并刷新用户购买状态
                if (purchases != null) {
                    processPurchases(toSet(purchases));
                }
                break;
            case 7:
                queryInAppPurchases();
                break;
            case -1:
                reconnect();
                break;
            default:
                break;
        }
    }

    /**
     * Only a zero code counts as success. Details and purchases are then queried in parallel.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // 连接成功
        if (result.getResponseCode() == 0) {
            // 获取商品信息并缓存
            querySkuDetails();
            // 查询需要确认的商品
            queryInAppPurchases();
        }
    }

    /**
     * Reconnects immediately, with no delay or retry limit.
     */
    @Override
    public void onBillingServiceDisconnected() {
        reconnect();
    }

    /**
     * Requires init. connected is set before the connection completes, so a second call does
     * nothing even while setup is still pending.
     */
    public void connect(AppHostActivity host) {
        // Billing client is single init
        if (!initialized) return;
        // Billing client is connected
        if (connected) {
            return;
        }
        connected = true;
        // Store and build a new client
        activity = host;
        // The client is built on the application rather than the activity. Pending purchases are
        // enabled.
        billingClient = BillingClient.newBuilder(activity.getApp()).setListener(this).enablePendingPurchases().build();
        // Ensure Billing is connected.
        reconnect();
    }

    /**
     * Ends and drops the client and the activity. Cached product details stay, but purchasePremium
     * refuses to run until connect is called again.
     */
    public void disconnect() {
        connected = false;
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
        activity = null;
    }

    /**
     * Only the first call connects. Later reconnection goes through connect.
     */
    public void init(AppHostActivity host) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.connect(host);
    }

    /**
     * Returns silently if the details are not cached yet. A non-zero launch result is reported
     * through the app's error reporter, using the result's debug message.
     */
    public void purchasePremium() {
        // Billing client is init
        if (!initialized) return;
        // Billing client is connected
        if (!connected) return;
        SkuDetails details = skuDetailsMap.get("premium");
        // Create billing flow params
        if (details != null) {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
            if (billingClient != null) {
                BillingResult result = billingClient.launchBillingFlow(activity, params);
                if (result.getResponseCode() != 0) {
                    // 上报错误
                    activity.getApp().getErrorReporter().report(new RuntimeException(result.getDebugMessage()));
                }
            }
        }
    }
}
