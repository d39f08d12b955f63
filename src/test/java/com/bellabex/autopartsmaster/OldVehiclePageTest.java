package com.bellabex.autopartsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.car.CarInfoDetailActivity;
import com.bellabex.autopartsmaster.car.maintenance.CarDetailMaintenanceActivity;
import com.bellabex.autopartsmaster.car.maintenance.CarMaintenanceActivity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The old vehicle page (a VIN's base info above its main groups) and the maintenance-mode vehicle
 * page it switches to.
 */
public class OldVehiclePageTest extends AppTest {

    /** A VIN whose answer includes the maintenance lookup ("maintance" in show_title). */
    private static final String VIN = "LVSHCAMB1CE012345";
    /** A VIN whose answer has no maintenance lookup. */
    private static final String VIN_NO_MAINTAIN = "LFMAP22C5D0123456";

    private static final String UID = "1f3a9c0e5b7d42e8a6c1d0b9e8f7a601";

    /** Logs account A in the way LoginPresenter stores a login. */
    private static void logIn() {
        UserDataEntity user = new UserDataEntity();
        user.username = PHONE;
        user.mobile = PHONE;
        user.uid = UID;
        user.hashid = "6d2e8b1c4a9f47d3b5e0c2a1f9d8e7b6";
        PreferencesUtil.saveUserData(user);
        PreferencesUtil.savePhone(PHONE);
    }

    /** Opens the old page for a VIN through its start method and waits for the lookup to answer. */
    private CarInfoDetailActivity openOldPage(String brand, String vin) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CarInfoDetailActivity.startActivity(caller, 2, "", brand, vin);
        CarInfoDetailActivity activity = open(CarInfoDetailActivity.class, shadowOf(caller).getNextStartedActivity());
        String searching = activity.getString(R.string.searching);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("info") != null
                || !searching.equals(text(activity.getWindow().getDecorView(), R.id.car_info_search_result)));
        return activity;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean payDialogShown(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("authority");
        return dialog instanceof ShowResultDialogFragment && dialog.isAdded();
    }

    @Test
    public void oldPageShowsBaseInfoAndSwitchesToMaintenanceMode() {
        logIn();
        CarInfoDetailActivity page = openOldPage("ford", VIN);
        View info = page.getSupportFragmentManager().findFragmentByTag("info").getView();
        waitUntil(() -> text(info, R.id.tv_license).length() > 0);

        assertEquals(VIN, text(info, R.id.title_tv));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_copy).getVisibility());
        assertEquals("生产日期\n2012", text(info, R.id.car_info_tv));
        // The model row, then 发动机 and 变速箱.
        assertEquals(3, ((RecyclerView) info.findViewById(R.id.car_config_rv)).getAdapter().getItemCount());
        assertEquals("渝B6K218", text(info, R.id.tv_license));
        assertEquals(View.VISIBLE, info.findViewById(R.id.img_edit).getVisibility());
        assertEquals(VIN, requestsTo("v1/mapps/vin/license").get(0).get("vin"));
        assertEquals(UID, requestsTo("v1/mapps/epc/parse/vin").get(0).get("uid"));

        page.findViewById(R.id.switch_model_tv).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CarDetailMaintenanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, PreferencesUtil.getMaintainQuery());
        assertTrue(page.isFinishing());

        CarDetailMaintenanceActivity maintain = open(CarDetailMaintenanceActivity.class, next);
        waitUntil(() -> text(maintain.getWindow().getDecorView(), R.id.title_tv).length() > 0);
        assertEquals("车架号: " + VIN, text(maintain.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("生产日期\n2012", text(maintain.getWindow().getDecorView(), R.id.car_info_tv));
        assertEquals("ford", requestsTo("v1/mapps/epc/parse/vin").get(1).get("brandCode"));

        maintain.findViewById(R.id.maintenance_ll).performClick();
        Intent parts = shadowOf(maintain).getNextStartedActivity();
        assertEquals(CarMaintenanceActivity.class.getName(), parts.getComponent().getClassName());
        assertEquals(VIN, parts.getStringExtra("vin"));
        assertEquals(1, parts.getIntExtra("modelSupport", 0));

        // Switching back to the parts lookup closes the maintenance page.
        maintain.findViewById(R.id.switch_model_tv).performClick();
        assertEquals(1, PreferencesUtil.getMaintainQuery());
        assertTrue(maintain.isFinishing());
    }

    @Test
    public void unknownVinShowsTheServerMessage() {
        CarInfoDetailActivity page = openOldPage("ford", "LVSHCAMB1CE099999");

        assertEquals("未查询到该车架号对应的车型", text(page.getWindow().getDecorView(), R.id.car_info_search_result));
        assertNull(page.getSupportFragmentManager().findFragmentByTag("info"));
    }

    @Test
    public void withoutMaintenanceLookupBothPagesAskToPay() {
        CarInfoDetailActivity page = openOldPage("toyota", VIN_NO_MAINTAIN);
        page.findViewById(R.id.switch_model_tv).performClick();
        waitUntil(() -> payDialogShown(page));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        // The maintenance page opened for the same car hides the result behind the sample.
        CarDetailMaintenanceActivity.startActivity(page, 2, "", "toyota", VIN_NO_MAINTAIN);
        CarDetailMaintenanceActivity maintain = open(CarDetailMaintenanceActivity.class, shadowOf(page).getNextStartedActivity());
        waitUntil(() -> payDialogShown(maintain));
        assertEquals(View.VISIBLE, maintain.findViewById(R.id.dim_result_iv).getVisibility());
    }
}
