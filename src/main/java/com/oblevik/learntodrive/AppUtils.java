/*
 * Static helpers that translate between service names and codes, map gender values, and start
 * activities for the home screen, phone calls and the service sign-up flow. getServiceCodeByName
 * and isCurrentService both read the stored type from UserPrefs and the service models from
 * CommonDataCache, so their answers depend on that cache being filled first. When the cache is
 * null or empty, a lookup falls back to the stored type or to "Planned". openService picks one of
 * three screens from the sign-up state and the stored coach id.
 */
package com.oblevik.learntodrive;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.common.ServiceModelList;
import com.oblevik.learntodrive.trainee.CoachFragmentActivity;
import com.oblevik.learntodrive.trainee.cache.CommonDataCache;
import com.oblevik.learntodrive.trainee.coach.CoachDetailActivity;
import com.oblevik.learntodrive.trainee.registration.RegistrationActivity;
import com.oblevik.util.Validator;

import java.util.List;

public class AppUtils {
    /**
     * Searches the cached models in order, and the first model whose name exactly equals name
     * supplies the code. With no match the result is the stored type, or "Planned" when that is
     * empty. For example, name "X" with no matching model and no stored type gives "Planned".
     */
    public static String getServiceCodeByName(String name) {
        String type = UserPrefs.getType();
        if (TextUtils.isEmpty(type)) {
            type = "Planned";
        }
        // A null or empty name skips the lookup entirely, which is how getDefaultServiceCode gets
        // the stored type or "Planned".
        if (TextUtils.isEmpty(name)) {
            return type;
        }

        List<ServiceModelList.BaseData> models = CommonDataCache.getInstance().getServiceModels();
        if (models != null && models.size() > 0) {
            for (ServiceModelList.BaseData model : models) {
                if (model.getName().equals(name)) {
                    type = model.getCode();
                    break;
                }
            }
        }
        return type;
    }

    public static String getDefaultServiceCode() {
        return getServiceCodeByName(null);
    }

    /**
     * A null or empty value, or the exact string "1", counts as the all option.
     */
    public static boolean isAllOption(String value) {
        return TextUtils.isEmpty(value) || value.equals("1");
    }

    public static void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String number) {
        // A number that fails Validator.isPhoneNumber is ignored without feedback. ACTION_CALL
        // places the call directly instead of opening the dialer, so Android requires the
        // CALL_PHONE permission for it.
        if (Validator.isPhoneNumber(number)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            context.startActivity(intent);
        }
    }

    /**
     * Null or empty input gives "男", and so do "M" and "男". Any other non-empty value, including
     * "F" or a lowercase "m", gives "女".
     */
    public static String getGenderText(String origin) {
        String text = "男";
        if (!TextUtils.isEmpty(origin)) {
            if (origin.equals("M") || origin.equals("男")) {
                text = "男";
            } else {
                text = "女";
            }
        }
        return text;
    }

    /**
     * The reverse of getGenderText: "男" gives "M", any other text "F".
     */
    public static String getGenderCode(String text) {
        return "男".equals(text) ? "M" : "F";
    }

    public static void openService(Context context, String title) {
        // A user who has not signed up goes to registration, and that screen's title comes from a
        // string resource; title is used there only to look up the service code. A signed-up user
        // without a coach gets the coach list, and one with a coach gets that coach's detail with
        // coach_id and no service_model.
        if (!UserPrefs.isSignup()) {
            Intent intent = new Intent(context, RegistrationActivity.class);
            intent.putExtra("title", context.getString(R.string.entry_learning_car));
            intent.putExtra("service_model", getServiceCodeByName(title));
            context.startActivity(intent);
        } else {
            String coachId = UserPrefs.getCoachId();
            if (TextUtils.isEmpty(coachId)) {
                Intent intent = new Intent(context, CoachFragmentActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("service_model", getServiceCodeByName(title));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, CoachDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("coach_id", coachId);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns true whenever no type is stored. Otherwise it returns true only if a cached model
     * carries both the stored code and the name thisService, so an empty thisService or an empty
     * cache gives false.
     */
    public static boolean isCurrentService(String thisService) {
        String serviceCode = UserPrefs.getType();
        if (TextUtils.isEmpty(serviceCode)) {
            return true;
        }
        if (!TextUtils.isEmpty(thisService)) {
            List<ServiceModelList.BaseData> models = CommonDataCache.getInstance().getServiceModels();
            if (models != null && models.size() > 0) {
                for (ServiceModelList.BaseData model : models) {
                    if (model.getCode().equals(serviceCode) && model.getName().equals(thisService)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns str1 if it is non-empty; otherwise it returns str2 unchecked, which may itself be
     * null or empty.
     */
    public static String firstNonEmpty(String str1, String str2) {
        return !TextUtils.isEmpty(str1) ? str1 : str2;
    }
}
