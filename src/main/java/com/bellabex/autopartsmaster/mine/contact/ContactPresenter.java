package com.bellabex.autopartsmaster.mine.contact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ContactEntity;
import com.bellabex.autopartsmaster.data.entity.ContactFormatEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the phone's contacts, uploads them with RemoteDataSource.postContacts and invites a
 * contact by SMS with postSendSms. Holds the view weakly; callbacks skip a closed screen.
 */
class ContactPresenter implements ContactContract.Presenter {

    private final WeakReference<ContactContract.View> mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    ContactPresenter(ContactContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadContacts();
    }

    @Override
    public void loadContacts() {
        final ContactContract.View view = mView.get();
        if (view == null) {
            return;
        }
        view.showLoading();
        final ContentResolver resolver = view.getContext().getContentResolver();
        // Reading needs no network, so it runs outside BaseObserver's network check.
        DisposableObserver<List<ContactEntity>> observer = new DisposableObserver<List<ContactEntity>>() {
            @Override
            public void onNext(List<ContactEntity> contacts) {
                if (contacts.isEmpty()) {
                    showContacts(new ArrayList<ContactFormatEntity>());
                } else {
                    upload(contacts);
                }
            }

            @Override
            public void onError(Throwable e) {
                showContacts(new ArrayList<ContactFormatEntity>());
                ContactContract.View v = mView.get();
                if (v != null) {
                    v.showToast(R.string.contacts_read_fail);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        mDisposables.add(observer);
        Observable.fromCallable(new Callable<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> call() {
                return readContacts(resolver);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uploads the contacts as a JSON array of {name, phone}; the server's list is fetched whatever
     * the upload's outcome.
     */
    private void upload(final List<ContactEntity> contacts) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String token = user == null ? "" : user.hashid;
        String userId = user == null ? "" : user.uid;
        RemoteDataSource.getInstance().postContacts(token, userId, new Gson().toJson(contacts))
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        fetch(contacts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        fetch(contacts);
                    }
                });
    }

    /**
     * The uploaded contacts as the server sorts and marks them; the plain contacts if it gives
     * none.
     */
    private void fetch(final List<ContactEntity> contacts) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String token = user == null ? "" : user.hashid;
        String userId = user == null ? "" : user.uid;
        RemoteDataSource.getInstance().postContacts(token, userId)
                .subscribe(new BaseObserver<DataEntity<List<ContactFormatEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<ContactFormatEntity>> entity) {
                        if (entity.code == 1 && entity.data != null && !entity.data.isEmpty()) {
                            List<ContactFormatEntity> list = new ArrayList<>(entity.data);
                            Collections.sort(list);
                            showContacts(list);
                        } else {
                            showContacts(toFormat(contacts));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContacts(toFormat(contacts));
                    }
                });
    }

    private void showContacts(List<ContactFormatEntity> contacts) {
        ContactContract.View view = mView.get();
        if (view != null) {
            view.hideLoading();
            view.showContacts(contacts);
        }
    }

    @Override
    public void invite(final int position, final ContactFormatEntity contact) {
        ContactContract.View view = mView.get();
        if (view == null) {
            return;
        }
        view.showLoading();
        UserDataEntity user = PreferencesUtil.getUserData();
        String token = user == null ? "" : user.hashid;
        String userId = user == null ? "" : user.uid;
        RemoteDataSource.getInstance().postSendSms(token, userId, contact.phone)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        ContactContract.View v = mView.get();
                        if (v == null) {
                            return;
                        }
                        v.hideLoading();
                        if (entity.code == 1) {
                            contact.invited = 1;
                            v.onInvited(position);
                            v.showToast(R.string.contacts_invite_success);
                        } else if (!TextUtils.isEmpty(entity.msg)) {
                            v.showToast(entity.msg);
                        } else {
                            v.showToast(R.string.contacts_invite_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ContactContract.View v = mView.get();
                        if (v != null) {
                            v.hideLoading();
                            v.showToast(R.string.contacts_invite_fail);
                        }
                    }
                });
    }

    @Override
    public void detach() {
        mDisposables.clear();
    }

    /**
     * Every phone number of every contact, one entry per number, numbers without spaces, dashes or
     * the +86 prefix.
     */
    private static List<ContactEntity> readContacts(ContentResolver resolver) {
        Map<String, ContactEntity> byPhone = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = normalize(cursor.getString(1));
                if (TextUtils.isEmpty(phone) || byPhone.containsKey(phone)) {
                    continue;
                }
                byPhone.put(phone, new ContactEntity(TextUtils.isEmpty(name) ? phone : name, phone));
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(byPhone.values());
    }

    private static String normalize(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("[\\s\\-()]", "");
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        }
        return digits;
    }

    /**
     * The plain contacts in the server's row form, all under "#", none registered or invited.
     */
    private static List<ContactFormatEntity> toFormat(List<ContactEntity> contacts) {
        List<ContactFormatEntity> list = new ArrayList<>();
        for (ContactEntity contact : contacts) {
            ContactFormatEntity entity = new ContactFormatEntity();
            entity.acronym = "#";
            entity.name = contact.name;
            entity.phone = contact.phone;
            list.add(entity);
        }
        return list;
    }
}
