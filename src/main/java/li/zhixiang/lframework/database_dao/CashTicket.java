package li.zhixiang.lframework.database_dao;

/**
 * Entity mapped to table "CASH_TICKET": a cash coupon of the user. Also the Gson model of
 * CashTicketListResponse.
 */
public class CashTicket {

    private String coupon_id;
    private String coupon_name;
    private String community_name;
    /** "3" means the coupon was refused (see reason). */
    private String pay_type;
    private String reason;
    private String validtime;
    /** Number of coupons, as text. */
    private String count;
    private String money;

    public CashTicket() {
    }

    public CashTicket(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public CashTicket(String coupon_id, String coupon_name, String community_name, String pay_type,
            String reason, String validtime, String count, String money) {
        this.coupon_id = coupon_id;
        this.coupon_name = coupon_name;
        this.community_name = community_name;
        this.pay_type = pay_type;
        this.reason = reason;
        this.validtime = validtime;
        this.count = count;
        this.money = money;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

}
