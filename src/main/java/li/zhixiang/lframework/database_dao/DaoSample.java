package li.zhixiang.lframework.database_dao;

/**
 * Entity mapped to table "DAO_SAMPLE": sample entity of the framework's DaoSession; only the key.
 */
public class DaoSample {

    private Long id;

    public DaoSample() {
    }

    public DaoSample(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
