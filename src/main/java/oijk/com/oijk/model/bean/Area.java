package oijk.com.oijk.model.bean;

/**
 * One area of the five-level address tree; areaType is the level "1" to "5" and fatherAreaCode
 * the code of the area one level up.
 */
public class Area {
    /**
     * Children refer back to this code through their fatherAreaCode.
     */
    private String areaCode;
    private String areaName;
    /**
     * This is a string, so compare levels with equals, not ==.
     */
    private String areaType;
    private String fatherAreaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public String getFatherAreaCode() {
        return fatherAreaCode;
    }
}
