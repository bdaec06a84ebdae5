package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the WeChat SDK's factory of the API object. There is no WeChat app: every request
 * is recorded and answered as sent. A pay request is billing: it is answered unpaid (errCode -1)
 * unless a test's own call to setPaid marked its prepay id as paid. The answer reaches the app as
 * the SDK delivers it: WeChat starts <package>.wxapi.WXPayEntryActivity with the result, and
 * handleIntent there turns the intent into a PayResp for onResp.
 */
public class WXAPIFactory {

    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    private static final List<BaseReq> sentRequests = new ArrayList<>();

    private static final Set<String> paidPrepayIds = new HashSet<>();

    /**
     * The app id is ignored here; the SDK binds the API object to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    /**
     * For tests only: the payment with this prepay id is answered as paid from now on.
     */
    public static void setPaid(String prepayId) {
        paidPrepayIds.add(prepayId);
    }

    /**
     * Every request sent so far, oldest first.
     */
    public static List<BaseReq> getSentRequests() {
        return new ArrayList<>(sentRequests);
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            sentRequests.add(req);
            if (req instanceof PayReq) {
                String prepayId = ((PayReq) req).prepayId;
                Intent intent = new Intent();
                intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
                intent.putExtra(EXTRA_ERR_CODE, paidPrepayIds.contains(prepayId) ? 0 : -1);
                intent.putExtra(EXTRA_PREPAY_ID, prepayId);
                context.startActivity(intent);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only pay answers are read here; the SDK also handles other command types.
            if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != 5) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
