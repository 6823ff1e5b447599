/* Stand-in for Huawei HMS (not served by any registry): only the members this project calls. */
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
}
