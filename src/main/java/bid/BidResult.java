/*
 * One platform's bid as id and price; toString gives, for example, "platId=807, price=1.5".
 */
package bid;

/**
 * 预加载竞价的结果: 出价的平台和价格
 */
public class BidResult {

    public int platId;

    public double price;

    public BidResult(int platId, double price) {
        this.platId = platId;
        this.price = price;
    }

    @Override
    public String toString() {
        return String.format("platId=%s, price=%s", platId, price);
    }
}
