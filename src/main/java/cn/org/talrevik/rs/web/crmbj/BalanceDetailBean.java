/*
 * Holds one goods id and a count as boxed Integers, so either reads as null until it is set.
 */
package cn.org.talrevik.rs.web.crmbj;

public class BalanceDetailBean {
    private Integer goodsId;
    private Integer num;

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
