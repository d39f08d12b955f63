/*
 * Shows a centered filter dialog that cannot be cancelled. It has two text inputs and five picker
 * rows. Each row opens a SelectTimeDialogFragment list picker, and the text the user picks is
 * written into that row's TextView. Four pickers take their options from the data passed to
 * setDialogData. The "多久未跟进" picker uses a fixed four-entry list built in onCreateView. On
 * confirm, the dialog reads the trimmed text of every field, turns the time row's text into a
 * month count, passes everything to the OnConfirmSearch callback if one is set, and dismisses
 * itself.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmPlatformBean;
import com.bellabex.autopartsmaster.data.entity.CustomerCacheOptionBean;

import java.util.ArrayList;

public class HighSearchDialog extends DialogFragment {
    /**
     * Option lists for the four data-driven pickers. Each is filled only once, on the first tap of
     * its row, and is then held by the picker built from it.
     */
    private ArrayList<CrmPlatformBean> perList = new ArrayList<>();
    private ArrayList<CrmPlatformBean> labelList = new ArrayList<>();
    private ArrayList<CrmPlatformBean> brandsList = new ArrayList<>();
    private ArrayList<CrmPlatformBean> userList = new ArrayList<>();
    /**
     * Overwritten on every confirm: 0 for "全部", otherwise 1 to 3 months, so the initial 1 never
     * reaches the callback.
     */
    private int time = 1;//多久未跟进，时间
    /**
     * Fixed options for the time picker. The same list object is handed to timeDialog.
     */
    private ArrayList<CrmPlatformBean> list = new ArrayList<>();

    private EditText etCity, etAuto;
    private TextView tvPer, tvLabel, tvBrands, tvType;
    /**
     * Each picker stays null until its row is first tapped. After that the same instance is shown
     * again on every tap, so earlier check states carry over.
     */
    private SelectTimeDialogFragment perDialog, labelDialog, brandsDialog, userDialog, timeDialog;//筛选dialog

    private OnConfirmSearch onConfirmSearch;
    /**
     * While this is null, the four option rows ignore taps. Only the time row works without it.
     */
    private CustomerCacheOptionBean.CustomerOptionsDataBean dialogData;//筛选dialog数据

    /**
     * setCancelable(false) stops the back key and outside touches from closing the dialog, so only
     * the cancel and confirm buttons dismiss it.
     */
    public static HighSearchDialog newInstance() {
        HighSearchDialog fragment = new HighSearchDialog();
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * May stay null. Confirm then only dismisses the dialog.
     */
    public void setOnConfirmSearch(OnConfirmSearch onConfirmSearch) {
        this.onConfirmSearch = onConfirmSearch;
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment creates its Dialog before onStart, so the window exists here. It is
        // centered and given a transparent background, so only the inflated layout is drawn, not
        // the default window frame.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Only stored here. It is read when a row is first tapped, so it must be set before the user
     * opens a picker for that picker to get its options.
     */
    public void setDialogData(CustomerCacheOptionBean.CustomerOptionsDataBean data) {
        this.dialogData = data;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dialog, container, false);

        // onCreateView can run again when the view is recreated. Clearing first keeps the time
        // options at four entries instead of duplicating them.
        list.clear();
        CrmPlatformBean bean0 = new CrmPlatformBean();
        bean0.isCheck = false;
        bean0.content = "全部";
        list.add(bean0);
        CrmPlatformBean bean1 = new CrmPlatformBean();
        bean1.isCheck = false;
        bean1.content = "1个月";
        list.add(bean1);
        CrmPlatformBean bean2 = new CrmPlatformBean();
        bean2.isCheck = false;
        bean2.content = "2个月";
        list.add(bean2);
        CrmPlatformBean bean3 = new CrmPlatformBean();
        bean3.isCheck = false;
        bean3.content = "3个月";
        list.add(bean3);

        // Kept as a local and captured by the confirm and time listeners. No other method needs
        // it.
        TextView tvTime = view.findViewById(R.id.tv_time);
        etCity = view.findViewById(R.id.et_city);
        etAuto = view.findViewById(R.id.et_auto);
        tvPer = view.findViewById(R.id.tv_per);
        tvLabel = view.findViewById(R.id.tv_label);
        tvBrands = view.findViewById(R.id.tv_brand);
        tvType = view.findViewById(R.id.tv_type);

        //取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //确认
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every value is the text currently shown in its field. A row the user never
                // picked passes whatever text the layout shows at the start.
                String strCity = etCity.getText().toString().trim();
                String strAuto = etAuto.getText().toString().trim();
                String strExport = tvPer.getText().toString().trim();
                String strLabel = tvLabel.getText().toString().trim();
                String strBrand = tvBrands.getText().toString().trim();
                String strType = tvType.getText().toString().trim();
                String strTime = tvTime.getText().toString().trim();
                // The checks run in order 1, 2, 3. For example, "2个月" has no "1" but has a "2", so
                // time becomes 2. "全部" has no digit and gives 0.
                if (strTime.contains("1")) {
                    time = 1;
                } else if (strTime.contains("2")) {
                    time = 2;
                } else if (strTime.contains("3")) {
                    time = 3;
                } else {
                    time = 0;
                }
                if (onConfirmSearch != null) {
                    onConfirmSearch.confirm(strCity, strAuto, strExport, strLabel, strBrand, strType, time);
                }
                dismiss();
            }
        });

        //选择权限
        view.findViewById(R.id.rl_per).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selector is built once and then reused. Its options are copied from
                // dialogData on the first tap, so a later setDialogData call does not change a
                // selector already built.
                // Without options (not loaded yet, or a list that loads none) there is nothing to
                // pick; the same holds for the rows below.
                if (dialogData == null) {
                    return;
                }
                if (perDialog == null) {
                    perList.clear();
                    // Each raw option string is wrapped in an unchecked bean, because the picker
                    // works on CrmPlatformBean items.
                    for (int i = 0; i < dialogData.user_authority.size(); i++) {
                        CrmPlatformBean bean = new CrmPlatformBean();
                        bean.isCheck = false;
                        bean.content = dialogData.user_authority.get(i);
                        perList.add(bean);
                    }
                    perDialog = SelectTimeDialogFragment.newInstance("选择权限", perList);
                }
                // The listener is set on every tap, after show. The picked text replaces the row's
                // text.
                perDialog.show(getParentFragmentManager(), "per");
                perDialog.setListener(type -> tvPer.setText(type));
            }
        });

        //选择标签
        view.findViewById(R.id.rl_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogData == null) {
                    return;
                }
                if (labelDialog == null) {
                    labelList.clear();
                    // Same pattern as the permission row, using the label options.
                    for (int i = 0; i < dialogData.user_label.size(); i++) {
                        CrmPlatformBean bean = new CrmPlatformBean();
                        bean.isCheck = false;
                        bean.content = dialogData.user_label.get(i);
                        labelList.add(bean);
                    }
                    labelDialog = SelectTimeDialogFragment.newInstance("选择标签", labelList);
                }
                labelDialog.show(getParentFragmentManager(), "label");
                labelDialog.setListener(type -> tvLabel.setText(type));
            }
        });

        //选择车系
        view.findViewById(R.id.rl_brands).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogData == null) {
                    return;
                }
                if (brandsDialog == null) {
                    brandsList.clear();
                    // Same pattern, using the brand options.
                    for (int i = 0; i < dialogData.user_brands.size(); i++) {
                        CrmPlatformBean bean = new CrmPlatformBean();
                        bean.isCheck = false;
                        bean.content = dialogData.user_brands.get(i);
                        brandsList.add(bean);
                    }
                    brandsDialog = SelectTimeDialogFragment.newInstance("选择车系", brandsList);
                }
                brandsDialog.show(getParentFragmentManager(), "brands");
                brandsDialog.setListener(type -> tvBrands.setText(type));
            }
        });

        //选择类型
        view.findViewById(R.id.rl_user_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogData == null) {
                    return;
                }
                if (userDialog == null) {
                    userList.clear();
                    // Same pattern, using the user group options; the picked text fills tvType.
                    for (int i = 0; i < dialogData.user_group.size(); i++) {
                        CrmPlatformBean bean = new CrmPlatformBean();
                        bean.isCheck = false;
                        bean.content = dialogData.user_group.get(i);
                        userList.add(bean);
                    }
                    userDialog = SelectTimeDialogFragment.newInstance("选择类型", userList);
                }
                userDialog.show(getParentFragmentManager(), "user");
                userDialog.setListener(type -> tvType.setText(type));
            }
        });

        //多久未跟进
        view.findViewById(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dialogData check is needed here, because the options come from the local
                // fixed list.
                if (timeDialog == null) {
                    timeDialog = SelectTimeDialogFragment.newInstance("多久未跟进", list);
                }
                timeDialog.show(getParentFragmentManager(), "time");
                timeDialog.setListener(type -> tvTime.setText(type));
            }
        });
        return view;
    }

    /**
     * Receives the trimmed display text of the two inputs and four picker rows, plus the time
     * value from 0 to 3 worked out on confirm.
     */
    public interface OnConfirmSearch {
        void confirm(String city, String auto, String exportTool, String label, String brands, String type, int time);
    }
}
