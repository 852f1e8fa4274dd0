/*
 * Holds a course's cover image, id and purchase flag as strings, and implements Parcelable so it
 * can be passed inside an Intent or a Bundle. writeToParcel and the Parcel constructor must handle
 * the three fields in the same order.
 */
package cn.privirio.tech.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class TestCourseInfoModel implements Parcelable {
    private String image; //封面
    private String id; //id
    private String is_buy;// 是否已购买

    public TestCourseInfoModel(String image, String id, String is_buy) {
        this.image = image;
        this.id = id;
        this.is_buy = is_buy;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }


    /**
     * The no-argument constructor leaves image, id and is_buy null until their setters are called.
     */
    public TestCourseInfoModel() {
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order image, id, is_buy must match the read order in the Parcel constructor.
        // If one side changes alone, values silently land in the wrong fields.
        parcel.writeString(image);
        parcel.writeString(id);
        parcel.writeString(is_buy);
    }

    protected TestCourseInfoModel(Parcel in) {
        image = in.readString();
        id = in.readString();
        is_buy = in.readString();
    }

    /**
     * Android looks up the static field CREATOR by name to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates a null-filled
     * array.
     */
    public static final Parcelable.Creator<TestCourseInfoModel> CREATOR = new Parcelable.Creator<TestCourseInfoModel>() {
        @Override
        public TestCourseInfoModel createFromParcel(Parcel in) {
            return new TestCourseInfoModel(in);
        }

        @Override
        public TestCourseInfoModel[] newArray(int size) {
            return new TestCourseInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes only strings and no file descriptors.
        return 0;
    }
}
