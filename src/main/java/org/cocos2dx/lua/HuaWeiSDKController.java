/*
 * Connects a Cocos2d-x Lua game to Huawei Mobile Services through one process-wide instance that
 * initializes the game SDK, checks for app updates, signs the player in, runs in-app purchases and
 * shows the floating buoy. Results go back to the script side through NativeLuaBridge: HWCodeRet
 * carries player identity and logOutRet carries failure or exit messages. Purchase failures go
 * through AppActivity.sendPayRet. init stores the Activity in static pActivity, which the sign-in,
 * update and buoy methods read, so init must run before them. Sign-in runs silenceIn, then
 * getCurrentPlayer; when the silent attempt fails it falls back to signInNewWay, whose activity
 * result is parsed by handleSignInResult.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class HuaWeiSDKController {
  

	/**
	 * Request code for the interactive sign-in page started in signInNewWay; a result arriving
	 * under this code carries the Intent that handleSignInResult parses.
	 */
	static final int REQUEST_CODE_SIGN_IN = 1000;

	private PlayersClient client;
	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static HuaWeiSDKController hw = null;
    private static final String TAG = "HuaWeiSDKController";
    static HiAnalyticsInstance m_hiAnalyticsInstance;
    /**
     * Set only by init and shared by every instance, since it is static; methods that take no
     * Activity argument dereference it.
     */
    static Activity pActivity;
    /**
     * Becomes true only in the success listener of the SDK init task; until then showFloatWindow
     * and hideFloatWindow do nothing.
     */
    static boolean hasInit = false;
    private String playerId;
    private AccountAuthParams mAuthParam;
    private HuaweiIdAuthParams authParams;
    private String sessionId = null;

    /**
     * Replaced on every silenceIn call, so it always holds the service of the latest silent
     * sign-in.
     */
    private static AccountAuthService mAuthService;
    
	/**
	 * Double-checked locking: the unsynchronized null test skips the lock once hw exists, and the
	 * second test inside the lock stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static HuaWeiSDKController getInstance(){
		Log.i(TAG, "getInstance");
		if(hw == null) {
            synchronized(HuaWeiSDKController.class) {
                if(hw == null) {
                    hw = new HuaWeiSDKController();
                }
            }
        }
		return hw;
	}
    
    public void setHWApplication(Application app) {
        Log.i(TAG, "setHWApplication");
    	HuaweiMobileServicesUtil.setApplication(app);
	}
    
	public void setHiAnalyticsInstance(HiAnalyticsInstance instance) {
        Log.i(TAG, "setHiAnalyticsInstance");
		m_hiAnalyticsInstance = instance;
	}

	/**
	 * Starts the asynchronous SDK init with an anti-addiction callback, then immediately starts
	 * the update check. The listeners run later: success enables and shows the buoy, and failure
	 * retries init for a single status code.
	 */
	public void init(Activity activity) {
		Log.i(TAG, "init success");
        pActivity = activity;
		
		JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
		ResourceLoaderUtil.setmContext(activity);
        appsClient.init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
            	// 用户防沉迷时间到，游戏需要根据实际情况进行处理
 				Log.i(TAG, "onExit");
            	
 				// An empty map is sent, so the script receives a logout with no Tip key, unlike
 				// the map that logout(msg) builds.
 				HashMap<String, Object> ret = new HashMap<String, Object> ();
 				NativeLuaBridge.logOutRet(ret);
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.i(TAG, "onSuccess");
				hasInit = true;
				showFloatWindow();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i(TAG, "onFailure");
                
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    // 仅对该错误码重新初始化
                    if (rtnCode == 907135003) {
                    	// Re-entering init repeats the whole sequence, including another
                    	// checkUpdate call, and it repeats each time the same status code comes
                    	// back.
                    	init(pActivity);
                    }
                }
            }
        });
        // Runs synchronously after the init request is issued rather than from its success
        // listener, so the update check starts whether or not init later succeeds.
        checkUpdate(pActivity);
    }
    
    public void checkUpdate(Activity activity) {
		Log.i(TAG, "checkUpdatePop success");
        AppUpdateClient client = JosApps.getAppUpdateClient(pActivity);
        client.checkAppUpdate(pActivity, new UpdateCallBack(pActivity));
	}
    
    /**
     * Receives the update SDK's callbacks. Only onUpdateInfo acts, and the other three callbacks
     * just log.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private Activity apiActivity;
        private UpdateCallBack(Activity app) {
            apiActivity = app;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            Log.i(TAG, "onUpdateInfo");
            if (intent != null) {
                Log.i(TAG, "onUpdateInfo====intent isnotnull===");
                // Both codes default to -1 when the extra is absent and are used only in the log
                // line below.
                int status = intent.getIntExtra("status", -1);
                //获取安装包下载失败的原因errorcode，用于错误分析。
                int failcause = intent.getIntExtra("failcause", -1);
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The update dialog is shown only when the extra is an ApkUpgradeInfo. A null
                // Intent, or any other payload, ends the callback silently.
                if (info instanceof ApkUpgradeInfo) {
                    ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                    JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(pActivity,upgradeInfo,false); 
                    Log.i(TAG, "onUpdateInfo status: " + status + ",failcause: " + failcause
                            + ",isExit: " + isExit + ",updateInfo: " + info.toString());
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        	Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
        	Log.i(TAG, "check update failed2");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
        	Log.i(TAG, "check update failed3");
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
        	Log.i(TAG, "check update failed4");
        }
    }


    /**
     * Builds auth params that request email and an authorization code and attempts sign-in without
     * UI. The returned AuthAccount is not read: success moves on to getCurrentPlayer, which
     * fetches the game player, and any failure opens the interactive page instead.
     */
    public void silenceIn(final Activity activity) {
        Log.i(TAG, "login---");
        mAuthParam = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setEmail().setAuthorizationCode()
                .createParams();

        mAuthService = AccountAuthManager.getService(pActivity, mAuthParam);
        Task<AuthAccount> task=mAuthService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                //成功回调授权信息。
                Log.i("display:","authAccount received");
                getCurrentPlayer();
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i(TAG, "onFailure");
                //静默登录失败，改用登录页面登录。
                signInNewWay();

            }
        }
         );
    }
    
	/**
	 * Uses the game default params from getHuaweiIdParams on a fresh service. Its outcome returns
	 * asynchronously as an activity result under REQUEST_CODE_SIGN_IN, not to this method.
	 */
	public void signInNewWay() {  
		Log.i(TAG, "signInNewWay");
	    AccountAuthService mAuthManager = AccountAuthManager.getService(pActivity, getHuaweiIdParams());  
	    Intent intent = mAuthManager.getSignInIntent();
	    pActivity.startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
	}  
	
	/**
	 * Fetches the signed-in game player. Success forwards it to dealWithResultOfSignInNew. Every
	 * failure ends in logout, and for two status codes init is also run again.
	 */
	public void getCurrentPlayer() {
		   Log.i(TAG, "getCurrentPlayer");
		   Task<Player> playerTask = Games.getPlayersClient(pActivity).getGamePlayer();
		   playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
	            @Override
	            public void onSuccess(Player player) {
	                // These return values are discarded; dealWithResultOfSignInNew reads the same
	                // getters again when it builds the map for the script side.
	                player.getAccessToken();	                //accessToken，可用于应用登录游戏服务器时校验身份
	                player.getDisplayName();	               //player的昵称
	                player.getUnionId();	                //UnionId，可用于同一个开发者账号下不同应用的用户身份关联
	                player.getOpenId();	                //openId，可用于同一个应用不同版本的用户身份关联
	                //玩家返回信息成功
	                dealWithResultOfSignInNew(player);
	            }
	        }).addOnFailureListener(new OnFailureListener() {
	            @Override
	            public void onFailure(Exception e) {
	                if (e instanceof ApiException) {
	                	ApiException apiException=(ApiException)e;
	                    // The Tip text is the status code with a prefix, e.g. status 123 gives
	                    // "rtnCode:123"; it is sent only in the else branch below.
	                    String rtnCode = "rtnCode:" + apiException.getStatusCode();
	                    if(7400 == apiException.getStatusCode() || 7018 == apiException.getStatusCode()){
	                    	// An empty Tip is sent first, then the full init sequence, update
	                    	// check included, starts again.
	                    	logout("");
	                    	init(pActivity);
	                    } else {
	                    	logout(rtnCode);
	                    }
	                } else {
	                	logout("获取玩家信息失败。");
	                }
	                
	            }
	        });
	}

	/**
	 * Checks whether IAP can be used for the current account. Success only logs. For status 60050
	 * with a resolution it opens the login page, and every other outcome reaches no caller or
	 * script.
	 */
	public static void isSupportPay(final Activity pActivity) {
        Log.i(TAG, "isSupportPay");
        // 检查当前账号所在国家或地区是否支持IAP，以及华为IAP服务当前环境是否可用
            Log.i(TAG, "pay---");
            Task<IsEnvReadyResult> task = Iap.getIapClient(pActivity).isEnvReady();
            task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
              @Override
              public void onSuccess(IsEnvReadyResult result) {
                  Log.i(TAG, "isSupportPay-支持应用内支付---");
              }
          }).addOnFailureListener(new OnFailureListener() {
              @Override
              public void onFailure(Exception e) {
                Log.i(TAG, "onFailure");
                  if (e instanceof IapApiException) {
                      IapApiException apiException=(IapApiException) e;
                      Status status=apiException.getStatus();
                      if(status.getStatusCode() == 60050){
                          // HUAWEI IAP未登录HUAWEI ID，需引导用户登录HUAWEI ID
                          Log.i(TAG, "isSupportPay-登录帐号---");
                          if (status.hasResolution()) {
                              try {
                                  //6000是应用自定义的整型常量值。
                                  Log.i(TAG, "isSupportPay-启动IAP返回的登录页面---");
                                  // Uses the same request code as the checkout page launched in
                                  // buyProduct.
                                  status.startResolutionForResult(pActivity, AppActivity.REQUEST_CODE_PAY);
                              } catch (IntentSender.SendIntentException exp) {
                                  }
                              }
                      }else if(status.getStatusCode() == 60054){
                          // 当前账号所在国家或地区不支持华为IAP
                          Log.i(TAG, "isSupportPay-不在华为IAP支持结算的国家或地区中---");
                      }
                  }
              }
          });

    }

    /**
     * Queries details for one hard-coded consumable product ID. Both the success result and the
     * failure code are only logged, and nothing is returned to the caller.
     */
    public  void showProduct(final Activity pActivity) {
        Log.i(TAG, "showProduct");
        // 商品ID，需在AppGallery Connect中进行配置且配置状态为激活，否则将请求失败
        List<String> productIdList = new ArrayList<>();
        productIdList.add("ConsumeProduct1001");
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setProductIds(productIdList);
        Task<ProductInfoResult> task = Iap.getIapClient(pActivity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.i(TAG, "showProduct-商品详情信息---");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    // 商品信息获取失败，提示用户
                    IapApiException apiException = (IapApiException)e;
                    int returnCode = apiException.getStatusCode();
                    Log.i(TAG, "showProduct-onFailure---" + returnCode);
                } else {
                    // 其他外部错误
                    Log.i(TAG, "showProduct-其他外部错误---");
                }
            }
        });
    }

	/**
	 * Requests a consumable purchase carrying the caller's payload. On success the checkout page
	 * opens only if the status has a resolution; otherwise nothing further happens. Failures are
	 * reported to AppActivity.sendPayRet.
	 */
	public static void buyProduct(final Activity pActivity, final String productId, final String payload) {
        Log.i(TAG, "buyProduct");
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 商品ID在AppGallery Connect平台配置，且配置状态为激活
        req.setProductId(productId);
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setDeveloperPayload(payload);
        Task<PurchaseIntentResult> task = Iap.getIapClient(pActivity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 获取结果成功
                Status status = result.getStatus();
                if (status.hasResolution()) {
                    try {
                        // 启动IAP返回的收银台页面
                        Log.i(TAG, "buyProduct-启动IAP返回的收银台页面---");
                        status.startResolutionForResult(pActivity, AppActivity.REQUEST_CODE_PAY);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    // 获取结果失败，提示用户
                    IapApiException apiException = (IapApiException)e;
                    int returnCode = apiException.getStatusCode();
                    Log.i(TAG, "buyProduct-onFailure---" + returnCode);
                    // Forwards the IAP status code, with null for the two other arguments.
                    AppActivity.getInstance().sendPayRet(returnCode, null, null);
                } else {
                    // 其他外部错误
                    Log.i(TAG, "buyProduct-其他外部错误---");
                    // Exceptions that carry no IAP status are reported as
                    // IapClient.ORDER_STATE_FAILED so the script side still gets a result.
                    AppActivity.getInstance().sendPayRet(IapClient.ORDER_STATE_FAILED, null, null);
                }
            }
        });
    }

	//购买完成
	public void confirmBuy(final Activity pActivity, String purchasedata){
		Log.i(TAG, "confirmBuy");
		// Consumes a completed purchase: the purchase JSON is parsed to read its purchase token,
		// which goes into the consume request.
		ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchasedata);
            // If the JSON cannot be parsed, purchaseToken keeps its initial empty value and the
            // request below is still built and sent.
            purchaseToken = inAppPurchaseData.getPurchaseToken();
        } catch (JSONException e) {
        }
        req.setPurchaseToken(purchaseToken);
        // The consume outcome, success or failure, is only logged; nothing is reported to the
        // script side.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(pActivity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // 获取结果成功
        		Log.i(TAG, "confirmBuy-获取接口请求结果---");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    int returnCode = apiException.getStatusCode();
                    Log.i(TAG, "confirmBuy-onFailure---" + returnCode);
                } else {
                    // 外部错误
        			Log.i(TAG, "confirmBuy-其他外部错误---");
                }
            }
        });
    }

    public static void NonExpendableGoods(final Activity pActivity) {
        Log.i(TAG, "NonExpendableGoods");
    }

	/**
	 * Static so the init success listener can call it; it reads pActivity and does nothing before
	 * hasInit is set.
	 */
	public static void showFloatWindow() {
        Log.i(TAG, "showFloatWindow");
        if(hasInit){
        	Log.i(TAG, "showFloatWindow---" + hasInit);
        	Games.getBuoyClient(pActivity).showFloatWindow();
        }
    }
	/**
	 * Unlike showFloatWindow, this uses the Activity passed in rather than the stored pActivity.
	 */
	public void hideFloatWindow(Activity pActivity) {
        Log.i(TAG, "hideFloatWindow");
        if(hasInit){
            Games.getBuoyClient(pActivity).hideFloatWindow();
            Log.i(TAG, "hideFloatWindow---");
        }
    }
	
    /**
     * Builds the identity map from an AuthAccount. String.valueOf turns a null field into the text
     * "null". When the union ID is null the map is not sent: a retryFlag of 0 returns quietly, and
     * any other value restarts silenceIn.
     */
    private void dealWithResultOfSignIn(AuthAccount authAccount,int retryFlag) {
        Log.i(TAG, "dealWithResultOfSignIn");
        Log.i(TAG, "code received");
		HashMap<String, Object> tmp = new HashMap<String, Object> ();
        tmp.put("code", String.valueOf(authAccount.getAuthorizationCode()));
        tmp.put("unionid", String.valueOf(authAccount.getUnionId()));
        tmp.put("nickname", String.valueOf(authAccount.getDisplayName()));
        tmp.put("headimgurl", String.valueOf(authAccount.getAvatarUri()));
		if(authAccount.getUnionId() == null){
            if (retryFlag == 0) {
                return;
            }
            silenceIn(pActivity);
            return;
		}
        NativeLuaBridge.HWCodeRet(tmp);
		
	}
	
	
	/**
	 * Sends the same four keys as dealWithResultOfSignIn, so the script reads one shape, but
	 * "code" holds the player's access token here. Null values arrive as the text "null".
	 */
	private void dealWithResultOfSignInNew(Player player) {
        Log.i(TAG, "dealWithResultOfSignInNew");
        //根据返回的Player 信息 做逻辑处理
        Log.i(TAG, "getUnionId:" + player.getUnionId());
		HashMap<String, Object> tmp = new HashMap<String, Object> ();
        tmp.put("code", String.valueOf(player.getAccessToken()));
        tmp.put("unionid", String.valueOf(player.getUnionId()));
        tmp.put("nickname", String.valueOf(player.getDisplayName()));
        tmp.put("headimgurl", String.valueOf(player.getIconImageUri()));
        NativeLuaBridge.HWCodeRet(tmp);
	}
	
	   
   /**
    * Built from the game default params only, without the email and authorization-code scopes that
    * silenceIn requests.
    */
   public AccountAuthParams getHuaweiIdParams() {
	   Log.i(TAG, "getHuaweiIdParams");
       return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
               .createParams();
   }

	/**
	 * Parses the JSON sign-in result from the Intent. Status 0 continues to getCurrentPlayer, each
	 * listed code sends a fixed message through logout, and any other code sends "rtnCode:" plus
	 * the number. A null Intent, an empty extra or bad JSON only logs, and the script hears
	 * nothing.
	 */
	public void handleSignInResult(Intent data) {
		Log.i(TAG, "handleSignInResult");
       // 从意图获取登录结果
	   if (data == null) {
           Log.i(TAG, "signIn inetnt is null");
           return;
       }
	   
	   //    获取后的登录结果保存在 data 中，解析登录结果，并做进一步业务处理。
	   String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
       if (TextUtils.isEmpty(jsonSignInResult)) {
           Log.i(TAG, "SignIn result is empty");
           return;
       }
      
       try {
           AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
           int iRet = signInResult.getStatus().getStatusCode();
           if (iRet == 0) {
               Log.i(TAG, "Sign in success.");
        	   getCurrentPlayer();
   
           } else if (2012 == iRet) {
               logout("用户点击返回键，取消登录。");
           } else if (2009 == iRet) {
               logout("请求华为帐号服务器失败。");
           } else if (2013 == iRet) {
               logout("正在登录中，请不要再次登录。");
           } else if (2026 == iRet) {
               logout("儿童帐号不支持独立授权。");
           } else if (2008 == iRet) {
               logout("独立授权时AccessToken失效。");
           } else if (2005 == iRet) {
               logout("授权过程中发生网络错误。");
           } else if (2003 == iRet) {
               logout("调用方法的参数不合法。");
           } else {
               logout("rtnCode:" + iRet);
           }
       } catch (JSONException e) {
           Log.i(TAG, "Failed to convert json from signInResult.");
       }
   }
	
	/**
	 * Wraps the message under the "Tip" key and sends it through logOutRet; sign-in and
	 * player-fetch failures all report through here.
	 */
	public void logout(String msg) {
		Log.i(TAG, "logout");
		HashMap<String, Object> tmp = new HashMap<String, Object> ();
        tmp.put("Tip", msg);
		NativeLuaBridge.logOutRet(tmp);
    }
}
