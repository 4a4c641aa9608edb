/*
 * Holds one product's details in public fields, and builds a price label from the numeric price.
 */
package oijk.com.oijk.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ZxingTnGou extends BaseObservable{
    public String code;// 平台SKU
    public String name;// 商品名称
    public String type;// 商品类别编号
    public String description;//商品描述
    @Bindable
    public String factory;// 生产厂家
    public float price;// 商品价格
    public String keywords;// 商品关键字
    public String img;// 商品图片地址
    public int count;//该码对应的商品数量(即最小数量包含该商品的数量)
    public int fcount;//未兑换数量
    public int rcount;//已兑换数量
    public String tag;
    public String message;

    /**
     * A price of 0 gives "未知". Any other price is divided by 10 in float arithmetic, so 125.0
     * gives "12.5元".
     */
    public String getMyPrice() {
        String strPrice = "未知";
        if (price != 0) {
            strPrice = price / 10 + "元";
        }
        return strPrice;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
