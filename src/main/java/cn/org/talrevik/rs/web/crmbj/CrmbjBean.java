package cn.org.talrevik.rs.web.crmbj;

import cn.org.talrevik.rs.web.weimi.WeimiBean;

/**
 * 上行短信，与微米同一接口返回的记录
 */
public class CrmbjBean extends WeimiBean {
}
