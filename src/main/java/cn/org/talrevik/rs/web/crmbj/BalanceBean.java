/*
 * Holds a balance reply as an array of detail entries and picks out the count for goods id 1
 * (notice) and goods id 2 (sales).
 */
package cn.org.talrevik.rs.web.crmbj;

public class BalanceBean {
    private BalanceDetailBean[] data;

    public BalanceDetailBean[] getData() {
        return data;
    }

    public void setData(BalanceDetailBean[] data) {
        this.data = data;
    }

    /**
     * Returns the num of the first non-null entry whose goods id is 1, ignoring later entries with
     * id 1; a null array or no match gives 0.
     */
    public Integer getNoticeNum() {
        Integer returnInt = 0;
        if (this.data != null) {
            for (int i = 0; i < this.data.length; i++) {
                BalanceDetailBean detailBean = data[i];
                if (detailBean != null && 1 == detailBean.getGoodsId()) {
                    returnInt = detailBean.getNum();
                    break;
                }
            }
        }
        return returnInt;
    }

    /**
     * Same scan as getNoticeNum, but for goods id 2.
     */
    public Integer getSalesNum() {
        Integer returnInt = 0;
        if (this.data != null) {
            for (int i = 0; i < this.data.length; i++) {
                BalanceDetailBean detailBean = data[i];
                if (detailBean != null && 2 == detailBean.getGoodsId()) {
                    returnInt = detailBean.getNum();
                    break;
                }
            }
        }
        return returnInt;
    }
}
