package oijk.com.oijk.model.bean;

/**
 * One entry of a backend dictionary (departments, crowds): the value sent back in requests and
 * its display text.
 */
public class Dictionary {
    /**
     * Nothing in this class assigns the fields after construction.
     */
    private String dictVal;
    private String desc;

    public String getDictVal() {
        return dictVal;
    }

    public String getDesc() {
        return desc;
    }
}
