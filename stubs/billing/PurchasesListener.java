/*
 * Stand-in for the Play Billing library, which no registry here serves, under the names that
 * app.core.BillingManager calls. Receives the purchases the store reports.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {

    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
