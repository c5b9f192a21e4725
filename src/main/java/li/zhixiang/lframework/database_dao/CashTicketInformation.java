package li.zhixiang.lframework.database_dao;

/**
 * Entity mapped to table "CASH_TICKET_INFORMATION": one use of a cash coupon. Also the Gson model
 * of CashTicketInformationResponse.
 */
public class CashTicketInformation {

    private Long id;
    /** The coupon this entry belongs to. */
    private String coupon_id;
    private String community_name;
    private String money;
    private String pay_type;
    private String remark;
    /** "0" = frozen. */
    private String status;

    public CashTicketInformation() {
    }

    public CashTicketInformation(Long id) {
        this.id = id;
    }

    public CashTicketInformation(Long id, String coupon_id, String community_name, String money,
            String pay_type, String remark, String status) {
        this.id = id;
        this.coupon_id = coupon_id;
        this.community_name = community_name;
        this.money = money;
        this.pay_type = pay_type;
        this.remark = remark;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
