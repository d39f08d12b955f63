/*
 * Describes a quotation being edited: totals, title, type, a ContactBean and a list of DataArrBean
 * part lines. All three classes implement Parcelable the same way. writeToParcel writes fields in
 * a fixed order, a protected Parcel constructor reads them back in that same order, and a CREATOR
 * builds instances from a Parcel. The parent writes the contact as a nested Parcelable and the
 * lines as a typed list, so both child CREATOR objects take part in restoring the whole quotation.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EditQuotationEntity implements Parcelable {

    public int total_quantity;
    public String title;
    /**
     * contact may be null; writeParcelable then writes a null marker, and readParcelable returns
     * null for it.
     */
    public ContactBean contact;
    public int total_type;
    public String type;
    public List<DataArrBean> data_arr;

    public EditQuotationEntity() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is total_quantity, title, contact, total_type, type, data_arr, and the
        // constructor below reads the same sequence. A new field must be added at the same place
        // in both.
        dest.writeInt(this.total_quantity);
        dest.writeString(this.title);
        // writeParcelable records the class name before the contact's own fields, which is why the
        // reader passes ContactBean's class loader to resolve it.
        dest.writeParcelable(this.contact, flags);
        dest.writeInt(this.total_type);
        dest.writeString(this.type);
        // writeTypedList writes a count and then each element without class names. A null list is
        // written as a count of -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.data_arr);
    }

    protected EditQuotationEntity(Parcel in) {
        this.total_quantity = in.readInt();
        this.title = in.readString();
        this.contact = in.readParcelable(ContactBean.class.getClassLoader());
        this.total_type = in.readInt();
        this.type = in.readString();
        // Uses DataArrBean.CREATOR directly because the typed list carries no class names.
        this.data_arr = in.createTypedArrayList(DataArrBean.CREATOR);
    }

    public static final Parcelable.Creator<EditQuotationEntity> CREATOR = new Parcelable.Creator<EditQuotationEntity>() {
        @Override
        public EditQuotationEntity createFromParcel(Parcel source) {
            return new EditQuotationEntity(source);
        }

        @Override
        public EditQuotationEntity[] newArray(int size) {
            return new EditQuotationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ContactBean implements Parcelable {

        public String contact_tel;
        public String company;
        public String remark;
        public String contact_person;

        public ContactBean() {

        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings in the order contact_tel, company, remark, contact_person, mirrored by
            // the constructor below.
            dest.writeString(this.contact_tel);
            dest.writeString(this.company);
            dest.writeString(this.remark);
            dest.writeString(this.contact_person);
        }

        protected ContactBean(Parcel in) {
            this.contact_tel = in.readString();
            this.company = in.readString();
            this.remark = in.readString();
            this.contact_person = in.readString();
        }

        public static final Parcelable.Creator<ContactBean> CREATOR = new Parcelable.Creator<ContactBean>() {
            @Override
            public ContactBean createFromParcel(Parcel source) {
                return new ContactBean(source);
            }

            @Override
            public ContactBean[] newArray(int size) {
                return new ContactBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class DataArrBean implements Parcelable {

        public String factory_type;
        public String pid_u;
        public String url;
        public String spcarts_key;
        public String price;
        public boolean selected;
        public String pid;
        public int num;
        public String pname;
        public String brand;
        public int quantity;

        public DataArrBean() {
        }

        /**
         * Copy constructor that copies all eleven fields from the given line, so later edits to
         * this copy's selected flag or quantity leave the source untouched. Passing null throws
         * NullPointerException.
         */
        public DataArrBean(DataArrBean dataArrBean) {
            this.factory_type = dataArrBean.factory_type;
            this.pid_u = dataArrBean.pid_u;
            this.url = dataArrBean.url;
            this.spcarts_key = dataArrBean.spcarts_key;
            this.price = dataArrBean.price;
            this.selected = dataArrBean.selected;
            this.pid = dataArrBean.pid;
            this.num = dataArrBean.num;
            this.pname = dataArrBean.pname;
            this.brand = dataArrBean.brand;
            this.quantity = dataArrBean.quantity;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.factory_type);
            dest.writeString(this.pid_u);
            dest.writeString(this.url);
            dest.writeString(this.spcarts_key);
            dest.writeString(this.price);
            // selected goes out as byte 1 for true and 0 for false; the reader treats any nonzero
            // byte as true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeString(this.pid);
            dest.writeInt(this.num);
            dest.writeString(this.pname);
            dest.writeString(this.brand);
            dest.writeInt(this.quantity);
        }

        protected DataArrBean(Parcel in) {
            this.factory_type = in.readString();
            this.pid_u = in.readString();
            this.url = in.readString();
            this.spcarts_key = in.readString();
            this.price = in.readString();
            this.selected = in.readByte() != 0;
            this.pid = in.readString();
            this.num = in.readInt();
            this.pname = in.readString();
            this.brand = in.readString();
            this.quantity = in.readInt();
        }

        public static final Parcelable.Creator<DataArrBean> CREATOR = new Parcelable.Creator<DataArrBean>() {
            @Override
            public DataArrBean createFromParcel(Parcel source) {
                return new DataArrBean(source);
            }

            @Override
            public DataArrBean[] newArray(int size) {
                return new DataArrBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
