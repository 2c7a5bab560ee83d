/*
 * Response holder whose data is a list of PhoneInfoBean terminal entries, each of which can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle fields in the same order, because a Parcel is read back positionally. That order is id,
 * name, model, unique code, the terminalSelf marker byte with its optional int, then timestamp.
 * CREATOR is what the platform calls to rebuild entries and to allocate typed arrays of them.
 */
package com.philips.easykey.lock.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.philips.easykey.lock.publiclibrary.http.result.BaseResult;

import java.util.List;

public class TerminalDeviceInfoBean extends BaseResult {

    private List<PhoneInfoBean> data;

    public List<PhoneInfoBean> getData() {
        return data;
    }

    public void setData(List<PhoneInfoBean> data) {
        this.data = data;
    }

    public static class PhoneInfoBean implements Parcelable {
        /**
         * CREATOR is the static field Parcelable requires. createFromParcel delegates to the
         * Parcel constructor, so any change to the read order there applies here too.
         */
        public static final Creator<PhoneInfoBean> CREATOR = new Creator<PhoneInfoBean>() {
            @Override
            public PhoneInfoBean createFromParcel(Parcel source) {
                return new PhoneInfoBean(source);
            }

            @Override
            public PhoneInfoBean[] newArray(int size) {
                return new PhoneInfoBean[size];
            }
        };
        private String id;
        /**
         * 终端名称
         */
        private String terminalName;
        /**
         * 终端型号
         */
        private String terminalModel;
        /**
         * 是否是本机
         */
        private Integer terminalSelf;
        /**
         * Although declared after terminalSelf, uniqueCode is written and read as the fourth
         * string, right after terminalModel.
         */
        private String uniqueCode;
        private long timestamp;

        /**
         * Reads fields in exactly the order writeToParcel writes them, and moving any read shifts
         * every value after it.
         */
        public PhoneInfoBean(Parcel source) {
            this.id = source.readString();
            this.terminalName = source.readString();
            this.terminalModel = source.readString();
            this.uniqueCode = source.readString();
            // A leading byte of 0 marks a null terminalSelf, and any other byte means an int
            // follows. For example, null travels as byte 0 and comes back as null, while 1 travels
            // as byte 1 then int 1 and comes back as 1.
            if (source.readByte() == 0) {
                this.terminalSelf = null;
            } else {
                this.terminalSelf = source.readInt();
            }
            this.timestamp = source.readLong();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getTerminalModel() {
            return terminalModel;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public Integer getTerminalSelf() {
            return terminalSelf;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTerminalModel(String terminalModel) {
            this.terminalModel = terminalModel;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public void setTerminalSelf(Integer terminalSelf) {
            this.terminalSelf = terminalSelf;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }


        /**
         * Writes fields in the same order the Parcel constructor reads them, and both sides must
         * change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.terminalName);
            dest.writeString(this.terminalModel);
            dest.writeString(this.uniqueCode);
            // Parcel.writeInt takes a primitive, so unboxing a null Integer would throw. The
            // marker byte avoids that and lets the reader restore the null.
            if (terminalSelf == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(terminalSelf);
            }
            dest.writeLong(this.timestamp);

        }
    }
}
