/*
 * Stand-in for the Play Billing library, which no registry here serves, under the names that
 * app.core.BillingManager calls. Follows the connection.
 */
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConnectionListener {

    void onSetupFinished(BillingResult result);

    void onDisconnected();
}
