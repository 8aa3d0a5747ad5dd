/*
 * Gathers in one class every payload a service reply can carry: a result string, a type string and
 * a link, plus single objects and lists for articles, notices, knowledge entries, location names,
 * fault tickets, visits, pictures, accounts, catalogs, service parameters and packages. Nothing
 * here initializes the fields, so any field a reply does not fill stays null. Callers check result
 * first, as SimpleWebViewActivity does by comparing it with "E00" before reading
 * serviceParameterList through ResponseBean.d.
 */
package com.beltenia.dyschool.bean.response;

import com.beltenia.dyschool.bean.AccountBean;
import com.beltenia.dyschool.bean.ArticleBean;
import com.beltenia.dyschool.bean.CatalogBean;
import com.beltenia.dyschool.bean.FaultWorkBean;
import com.beltenia.dyschool.bean.FaultWorkRecordBean;
import com.beltenia.dyschool.bean.KnowledgeBean;
import com.beltenia.dyschool.bean.NoticeBean;
import com.beltenia.dyschool.bean.PackageBean;
import com.beltenia.dyschool.bean.PictureBean;
import com.beltenia.dyschool.bean.ServiceParameterBean;
import com.beltenia.dyschool.bean.ServiceUrlBean;
import com.beltenia.dyschool.bean.UserInfoBean;
import com.beltenia.dyschool.bean.VisitBean;
import com.beltenia.dyschool.bean.VisitQuestionnaire;
import com.beltenia.dyschool.bean.VqQuestionBean;

import java.util.List;

/**
 * Each field is public and read directly, so a caller must know which field its request fills and
 * treat the others as possibly null.
 */
public class ResponseSubBean {

	/**
	 * 返回类型
	 */
	public String  _type;
	/**
	 * 结果
	 */
	public String  result;
	/**
	 * 链接
	 */
	public String  url;
	/**
	 * 文章列表
	 */
	public List<ArticleBean> articleList;
	/**
	 * 文章
	 */
	public ArticleBean article;
	/**
	 * 公告
	 */
	public NoticeBean notice;
	/**
	 * 公告列表
	 */
	public List<NoticeBean> noticeList;
	/**
	 * 知识库
	 */
	public KnowledgeBean knowledge;
	/**
	 * 知识库列表
	 */
	public List<KnowledgeBean> knowledgeList;
	/**
	 * 机构列表
	 */
	public List<String> organizationList;
	/**
	 * 校区列表
	 */
	public List<String> campusList;

	/**
	 * 栋列表
	 */
	public List<String> buildingList;

	/**
	 * 层列表
	 */
	public List<String> areaList;

	/**
	 * 室
	 */
	public List<String> roomList;
	/**
	 * 报障单
	 */
	public FaultWorkBean faultWork;
	/**
	 * 报障单列表
	 */
	public List<FaultWorkBean> faultWorkList;
	/**
	 * 访谈
	 */
	public VisitBean visit;
	/**
	 * 图片列表
	 */
	public List<PictureBean> pictureList;
	/**
	 * 用户信息
	 */
	public UserInfoBean userInfo;
	/**
	 * 账户
	 */
	public AccountBean account;
	/**
	 * 目录
	 */
	public CatalogBean catalog;
	/**
	 * 目录列表
	 */
	public List<CatalogBean> catalogList;
	/**
	 * 入网编租声明
	 */
	public List<String> serviceEntryList;
	/**
	 * 服务参数列表
	 */
	public List<ServiceParameterBean> serviceParameterList;
	/**
	 * 服务地址
	 */
	public ServiceUrlBean serviceUrl;
	/**
	 * 套餐列表
	 */
	public List<PackageBean> packageList;
	/**
	 * 访谈问卷
	 */
	public VisitQuestionnaire visitQuestionnaire;
	/**
	 * 访谈问题列表
	 */
	public List<VqQuestionBean> vqQuestionList;
	/**
	 * 报障处理日志
	 */
	public List<FaultWorkRecordBean> faultWorkRecordList;

	/**
	 * Empty constructor, every field stays null.
	 */
	public ResponseSubBean() {
	}

	/**
	 * Builds a reply carrying only a result string, with all other fields null.
	 */
	public ResponseSubBean(String result) {
		this.result = result;
	}
}
