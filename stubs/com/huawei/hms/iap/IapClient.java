/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * A billing stand-in that answers unpaid: its cashier takes no payment, so a result intent
 * carries a purchase ("inAppPurchaseData", "inAppDataSignature") only when a test puts one there.
 * Purchases so parsed are owned until consumed by their purchaseToken.
 */
public class IapClient {
	public interface PriceType {
		int IN_APP_CONSUMABLE = 0;
	}

	public static final int ORDER_STATE_SUCCESS = 0;
	public static final int ORDER_STATE_FAILED = -1;
	public static final int ORDER_PRODUCT_NOT_OWNED = 60051;

	/** purchaseToken -> {inAppPurchaseData, inAppDataSignature} of the owned, unconsumed purchases */
	private static final LinkedHashMap<String, String[]> s_owned = new LinkedHashMap<String, String[]>();

	private final Activity mActivity;

	IapClient(Activity activity) {
		mActivity = activity;
	}

	/**
	 * This always succeeds, whereas HMS fails isEnvReady when the environment is unusable, for
	 * example when no Huawei account is signed in.
	 */
	public Task<IsEnvReadyResult> isEnvReady() {
		return Task.forResult(new IsEnvReadyResult());
	}

	public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
		return Task.forResult(new ProductInfoResult());
	}

	/**
	 * HMS answers with a status whose resolution opens its own cashier. This stub's intent targets
	 * the app's own package instead.
	 */
	public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
		Intent cashier = new Intent("com.huawei.hms.iap.CASHIER")
				.setPackage(mActivity.getPackageName())
				.putExtra("productId", req.getProductId())
				.putExtra("developerPayload", req.getDeveloperPayload());
		return Task.forResult(new PurchaseIntentResult(new Status(ORDER_STATE_SUCCESS, cashier)));
	}

	public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
		String purchase = data == null ? null : data.getStringExtra("inAppPurchaseData");
		String signature = data == null ? null : data.getStringExtra("inAppDataSignature");
		if (purchase == null) {
			return new PurchaseResultInfo(ORDER_STATE_FAILED, null, null);
		}
		try {
			String token = new InAppPurchaseData(purchase).getPurchaseToken();
			synchronized (s_owned) {
				s_owned.put(token, new String[]{purchase, signature});
			}
		} catch (JSONException e) {
			return new PurchaseResultInfo(ORDER_STATE_FAILED, null, null);
		}
		return new PurchaseResultInfo(ORDER_STATE_SUCCESS, purchase, signature);
	}

	public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
		synchronized (s_owned) {
			if (s_owned.remove(req.getPurchaseToken()) == null) {
				return Task.forException(new IapApiException(new Status(ORDER_PRODUCT_NOT_OWNED)));
			}
		}
		return Task.forResult(new ConsumeOwnedPurchaseResult());
	}

	/**
	 * HMS asks its server for owned purchases. This stub lists only the purchases parsed from
	 * result intents in this process that have not been consumed.
	 */
	public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
		OwnedPurchasesResult result = new OwnedPurchasesResult();
		synchronized (s_owned) {
			for (String[] purchase : s_owned.values()) {
				result.getInAppPurchaseDataList().add(purchase[0]);
				result.getInAppSignature().add(purchase[1]);
			}
		}
		return Task.forResult(result);
	}
}
