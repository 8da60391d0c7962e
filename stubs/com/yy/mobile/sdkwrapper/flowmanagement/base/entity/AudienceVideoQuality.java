/** Stand-in for the SDK wrapper's AudienceVideoQuality: a watchable video quality (value and shown name). */
package com.yy.mobile.sdkwrapper.flowmanagement.base.entity;

public class AudienceVideoQuality {
    public static final AudienceVideoQuality DEFAULT_STANDARD = new AudienceVideoQuality(1, "标清");
    public static final AudienceVideoQuality DEFAULT_HD = new AudienceVideoQuality(2, "高清");
    public static final AudienceVideoQuality DEFAULT_SUPER = new AudienceVideoQuality(3, "超清");
    public static final AudienceVideoQuality DEFAULT_BLUE_RAY = new AudienceVideoQuality(4, "蓝光");

    private final int value;
    private final String name;

    public AudienceVideoQuality(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudienceVideoQuality && ((AudienceVideoQuality) o).value == value
                && String.valueOf(name).equals(String.valueOf(((AudienceVideoQuality) o).name));
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return name + "(" + value + ")";
    }
}
