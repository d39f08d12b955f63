/*
 * Holds an image response made of a message, code, time and a data block; the data block has an
 * image URL, a log string, a PointBean of two strings and a list of MapdataBean entries holding
 * minx, miny, maxx, maxy and num. Every level is Parcelable with private fields, getters and
 * setters, so the whole tree can be passed through a Parcel. Writing descends from SubImgEntity
 * into DataBean, then into PointBean and each MapdataBean, and reading rebuilds them in the same
 * order, using each class's loader to find its CREATOR. Each read sequence must mirror its
 * writeToParcel exactly.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubImgEntity implements Parcelable {

    private String msg;
    private int code;
    private DataBean data;
    private String time;

    /**
     * No-arg constructor for building an instance by hand; the protected one is used by CREATOR.
     */
    public SubImgEntity() {
    }

    protected SubImgEntity(Parcel in) {
        msg = in.readString();
        code = in.readInt();
        // readParcelable needs DataBean's class loader to locate its CREATOR; it returns null when
        // writeParcelable was given a null data block.
        data = in.readParcelable(DataBean.class.getClassLoader());
        time = in.readString();
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeInt(code);
        // writeParcelable stores the class name before the contents, which is how the reader finds
        // DataBean.CREATOR; flags are passed on to the nested objects.
        dest.writeParcelable(data, flags);
        dest.writeString(time);
    }

    public static final Creator<SubImgEntity> CREATOR = new Creator<SubImgEntity>() {
        @Override
        public SubImgEntity createFromParcel(Parcel in) {
            return new SubImgEntity(in);
        }

        @Override
        public SubImgEntity[] newArray(int size) {
            return new SubImgEntity[size];
        }
    };

    public static class DataBean implements Parcelable {

        private String lfc_log;
        private String imgurl;
        /**
         * Written with writeParcelable, so a null point survives the round trip as null.
         */
        private PointBean point;
        private List<MapdataBean> mapdata;

        public DataBean() {
        }

        /**
         * Reads fields in write order. mapdata is set to a new ArrayList before readList fills it,
         * so the field is non-null after reading.
         */
        protected DataBean(Parcel in) {
            lfc_log = in.readString();
            imgurl = in.readString();
            point = in.readParcelable(PointBean.class.getClassLoader());
            mapdata = new ArrayList<>();
            // readList appends into the given list; each element carries its own type tag and is
            // resolved through MapdataBean's loader.
            in.readList(mapdata, MapdataBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getLfc_log() {
            return lfc_log;
        }

        public void setLfc_log(String lfc_log) {
            this.lfc_log = lfc_log;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public PointBean getPoint() {
            return point;
        }

        public void setPoint(PointBean point) {
            this.point = point;
        }

        /**
         * Returns the live list, not a copy, so edits by the caller change this object.
         */
        public List<MapdataBean> getMapdata() {
            return mapdata;
        }

        /**
         * Stores the caller's list itself; later changes to it show up here.
         */
        public void setMapdata(List<MapdataBean> mapdata) {
            this.mapdata = mapdata;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lfc_log);
            dest.writeString(imgurl);
            dest.writeParcelable(point, flags);
            // writeList writes each element with writeValue, so each MapdataBean is stored as a
            // Parcelable with its class name, matching the readList call in the constructor.
            dest.writeList(mapdata);
        }

        public static class PointBean implements Parcelable {
            private String h;
            private String w;

            public PointBean() {
            }

            /**
             * Reads h then w, matching writeToParcel.
             */
            protected PointBean(Parcel in) {
                h = in.readString();
                w = in.readString();
            }

            public static final Creator<PointBean> CREATOR = new Creator<PointBean>() {
                @Override
                public PointBean createFromParcel(Parcel in) {
                    return new PointBean(in);
                }

                @Override
                public PointBean[] newArray(int size) {
                    return new PointBean[size];
                }
            };

            public String getH() {
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            public String getW() {
                return w;
            }

            public void setW(String w) {
                this.w = w;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(h);
                dest.writeString(w);
            }
        }

        /**
         * All five values are kept as strings, so any numeric use needs parsing by the caller.
         */
        public static class MapdataBean implements Parcelable {
            private String minx;
            private String miny;
            private String maxx;
            private String maxy;
            private String num;

            public MapdataBean() {
            }

            /**
             * Reads the five strings in the same order writeToParcel writes them: minx, miny,
             * maxx, maxy, num.
             */
            protected MapdataBean(Parcel in) {
                minx = in.readString();
                miny = in.readString();
                maxx = in.readString();
                maxy = in.readString();
                num = in.readString();
            }

            public static final Creator<MapdataBean> CREATOR = new Creator<MapdataBean>() {
                @Override
                public MapdataBean createFromParcel(Parcel in) {
                    return new MapdataBean(in);
                }

                @Override
                public MapdataBean[] newArray(int size) {
                    return new MapdataBean[size];
                }
            };

            public String getMinx() {
                return minx;
            }

            public void setMinx(String minx) {
                this.minx = minx;
            }

            public String getMiny() {
                return miny;
            }

            public void setMiny(String miny) {
                this.miny = miny;
            }

            public String getMaxx() {
                return maxx;
            }

            public void setMaxx(String maxx) {
                this.maxx = maxx;
            }

            public String getMaxy() {
                return maxy;
            }

            public void setMaxy(String maxy) {
                this.maxy = maxy;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(minx);
                dest.writeString(miny);
                dest.writeString(maxx);
                dest.writeString(maxy);
                dest.writeString(num);
            }
        }
    }
}
