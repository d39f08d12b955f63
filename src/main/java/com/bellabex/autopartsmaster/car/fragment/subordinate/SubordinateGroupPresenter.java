/*
 * Fetches the sub-group list from the repository and returns it to the view. The view is held only
 * through a weak reference, so a result that arrives after the view is gone is dropped. On success
 * it rewrites each entry's url from the response's imgs map, matching on the entry's imageLarge
 * or, when that is empty, its structure_illustration. On any code other than 1 it shows the
 * response message instead.
 */
package com.bellabex.autopartsmaster.car.fragment.subordinate;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class SubordinateGroupPresenter implements SubordinateGroupContract.Presenter {
    private WeakReference<SubordinateGroupContract.View> mViewRf;

    /**
     * Registers itself with the view before start, so the view can call it as soon as construction
     * returns.
     */
    SubordinateGroupPresenter(SubordinateGroupContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {
    }

    @Override
    public void requestSubordinateGroup(int from, String vin, String brand, String maincategory, String mcid, String level, String subgroup) {
        // from is not passed on; every request goes through loadVinSubGroups.
        loadVinSubGroups(vin, brand, maincategory, mcid, level, subgroup);
    }


    private void loadCarSubGroups(String vin, String brand) {
        UserDataEntity user = PreferencesUtil.getUserData();
        // Without saved user data, an empty hash id and a fixed uid string are sent.
        String hashid = user == null ? "" : user.hashid;
        String uid = user == null ? "DEFAULT_UID_PLACEHOLDER" : user.uid;
        AutoPartsRepository.getInstance().loadCarSubGroup(hashid, uid, vin, brand, new ProgressObserver<DataListEntity<SubGroupEntity>>(
                mViewRf.get().getContext()) {
            @Override
            public void onNext(DataListEntity<SubGroupEntity> entity) {
                super.onNext(entity);
                SubordinateGroupContract.View view = mViewRf.get();
                if (view != null) {
                    if (entity.code == 1) {
                        view.updateSubGroups(entity.data);
                    } else {
                        view.showPrompt(R.drawable.ic_fail, entity.msg);
                    }
                }
            }
        });
    }

    private void loadVinSubGroups(String vin, String brand, String maincategory, String mcid, String level, String subgroup) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String hashid = user == null ? "" : user.hashid;
        String uid = user == null ? "DEFAULT_UID_PLACEHOLDER" : user.uid;
        AutoPartsRepository repository = AutoPartsRepository.getInstance();
        // Each result reads the view again, since the weak reference may have been cleared while
        // the request ran.
        ProgressObserver<DataListEntity<SubGroupEntity>> observer = new ProgressObserver<DataListEntity<SubGroupEntity>>(mViewRf.get().getContext()) {
            @Override
            public void onNext(DataListEntity<SubGroupEntity> entity) {
                super.onNext(entity);
                SubordinateGroupContract.View view = mViewRf.get();
                if (view != null) {
                    if (entity.code == 1) {
                        // imgs is a flat JSON object mapping image keys to urls
                        Object imgs = entity.imgs;
                        // Turning off HTML escaping keeps characters such as = and & in urls
                        // literal instead of unicode escapes before the text is split by hand.
                        String imgsJson = imgs == null ? "" : new GsonBuilder().disableHtmlEscaping().create().toJson(imgs);
                        imgsJson = imgsJson.replace("{", "").replace("}", "");
                        String[] pairs = imgsJson.split("\",\"");

                        List<TitleContentEntity> imageUrls = new ArrayList<>(pairs.length);
                        // An empty object serializes to {} and leaves imgsJson empty, so every url
                        // stays as it was.
                        if (!TextUtils.isEmpty(imgsJson) && pairs != null && pairs.length > 0) {
                            for (String s : pairs) {
                                String[] keyValue = s.split("\":\"");
                                String title = keyValue[0].replace("\"", "");
                                String content = keyValue[1].replace("\"", "");
                                imageUrls.add(new TitleContentEntity(title, content));
                            }
                            // For each entry, imageLarge is compared first, and
                            // structure_illustration only when imageLarge is empty. Entries
                            // without a matching title keep their url, and when two pairs share a
                            // title the later one wins.
                            for (int i = 0; i < entity.data.size(); i++) {
                                for (int j = 0; j < imageUrls.size(); j++) {
                                    if (!TextUtils.isEmpty(entity.data.get(i).imageLarge)) {
                                        if (entity.data.get(i).imageLarge.equals(imageUrls.get(j).title))
                                            entity.data.get(i).url = imageUrls.get(j).content;
                                    } else if (!TextUtils.isEmpty(entity.data.get(i).structure_illustration)) {
                                        if (entity.data.get(i).structure_illustration.equals(imageUrls.get(j).title))
                                            entity.data.get(i).url = imageUrls.get(j).content;
                                    }
                                }
                            }
                        }
                        // Called on every success, whether or not any url was replaced.
                        view.updateSubGroups(entity.data);
                    } else {
                        view.showPrompt(R.drawable.ic_fail, entity.msg);
                    }
                }
            }
        };
        repository.loadSubGroup(hashid, uid, vin, brand, maincategory, mcid, level, subgroup, observer);
    }
}
