/*
 * Holds one drug entry as two public fields, a name and a quantity, both kept as text.
 */
package oijk.com.oijk.model.bean;

public class AddDrugItem {
    public String drugname;
    public String drugquantity;
}
