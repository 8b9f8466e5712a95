/*
 * Holds the app's service base URLs as mutable static strings and records which deployment
 * environment is active. Apart from two image addresses and one other host, every URL field starts
 * empty, and ENVIRONMENT starts as "prd". initEnvironment is the only method here: it stores the
 * requested name and makes one per-environment init call, falling back to the production branch
 * for any name it does not recognise. Because the fields are public, static and non-final, other
 * code reads them directly, and the values it sees depend on whether and when initEnvironment ran.
 */
package com.mivaro.service.ebuy.config;

import android.text.TextUtils;

/**
 * Every member is static, so the class acts as process-wide shared configuration, and any caller
 * can overwrite a single field after initEnvironment has run.
 */
public class SuningUrl {
	/*环境：
	 * prd线上环境
	 * pre预发布环境
	 * sit测试环境
	 */
	public static String ENVIRONMENT = "prd";

	/**
	 * A field initialised to "" stays empty until some other code assigns it, so concatenating a
	 * path onto one while it is still empty gives just the path, with no host.
	 */
	public static String M_SUNING_COM = "";

	public static String WWW_SUNING_COM = "";
	public static String VFAST_SUNING_COM = "";
	public static String HTTP_VFAST_SUNING_COM = "";
	public static String CMS_API_SUNING_COM = "";
	public static String RE_M_SUNING_COM = "";
	public static String VIDEO_SUNING_COM = "";
	public static String GAMEAPI_SUNING_COM = "";
	public static String PRODUCT_SUNING_COM = "";
	public static String F_M_SUNING_COM = "";
	public static String HC_SUNING_COM = "";
	public static String VCS_SUNING_COM = "";
	public static String PTH_SUNING_COM = "";
	public static String CMSPRE_API_CNSUNING_COM = "";
	public static String T_SUNING_CN = "";
	public static String YXGATHER_SUNING_COM = "";
	public static String MY_SUNING_COM = "";
	public static String ACT_SUNING_COM = "";
	public static String PDPJ_SUNING_COM = "";
	public static String PIC_SUNING_COM = "";
	public static String YZDH_SUNING_COM = "";
	public static String DS_SUNING_CN = "";
	public static String REVIEW_LOADIMAGE_SUNING_COM = "";
	public static String SNVIP_M_SUNING_COM = "";
	public static String RES_M_SUNING_COM = "";
	public static String PRESSLRES_SUNING_COM = "";
	public static String IPSERVICE_SUNING_COM = "";
	public static String SUGS_SUNING_COM = "";
	public static String PAI_SUNING_COM = "";
	public static String DSMS_SUNING_COM = "";
	public static String GUANG_SUNING_COM = "";
	public static String C_M_SUNING_COM = "";
	public static String KA_M_SUNING_COM = "";
	public static String API_M_SUNING_COM = "";
	public static String M1_SUNING_COM = "";
	public static String S_SUNING_COM = "";
	public static String TUIJIAN_SUNING_COM = "";
	public static String ASSSS_SUNING_COM="";
	public static String LIB_SUNING_COM="";
	public static String PM_SUNING_CN = "";
	public static String PGPS_SUNING_COM = "";
	public static String PDUA_SUNING_COM = "";
	public static String JU_SUNING_COM = "";
	public static String PIN_SUNING_COM = "";
	public static String HQ_SUNING_COM = "";
	public static String CONTACTS_SUNING_COM = "";
	public static String QUAN_SUNING_COM = "";
	public static String YUSHOU_SUNING_COM = "";
	public static String JUA_SUNING_COM = "";
	public static String EBUY_SUNING_COM = "";
	public static String SALE_M_SUNING_COM = "";
	public static String M_PAI_SUNING_COM = "";
	public static String CUXIAO_SUNING_COM = "";
	public static String HOTELS_M_SUNING_COM = "";
	public static String SERVE_M_SUNING_COM = "";
	public static String PRODUCT_M_SUNING_COM = "";
	public static String JIPIAO_M_SUNING_COM = "";
	public static String TRIP_M_SUNING_COM = "";
	public static String SHP_SUNING_COM = "";
	public static String SNAUTO_SUNING_COM = "";
	public static String SUPERVIP_SUNING_COM = "";
	public static String JU_M_SUNING_COM = "";
	public static String RXF_SUNING_COM = "";
	public static String OUA_SUNING_COM = "";
	public static String SHOP_M_SUNING_COM = "";
	public static String SEARCH_SUNING_COM = "";
	public static String LUCKY_SUNING_COM = "";
	public static String AUTO_SUNING_COM = "";
	public static String IMAGE_SUNING_CN = "http://image.example/";
	public static String IMAGE_SUNING_CN_EVA = "";
	public static String IMAGE_SUNING_CN_SUFFIX_SLASH = "http://image.example";
	public static String REC_SUNING_COM = "";
	public static String LVC_SUNING_COM = "";
	public static String T_SUNING_CN2 = "";
	public static String PRODUCT_SUNING_COM_RXG = "";
	public static String RES_SUNING_CN = "";
	public static String PLPORTAL_SUNING_COM = "";
	public static String RPSSPORTAL_SUNING_COM = "";
	public static String PCSS_LABELSUNING_CN = "";
	public static String PLMSLABEL_SUNING_CN = "";
	public static String UEIP_SUNING_COM = "";

	public static String DISPATCHER_LONGZHU_COM = "";
	public static String LSMM_SUNING_COM = "";
	public static String HBH5_SUNING_COM = "";
	public static String DSREC_SUNING_COM = "";
	public static String MESSAGE_SUNING_COM = "";
	public static String PINTRADE_SUNING_COM = "";
	public static String SHOPSEARCH_SUNING_COM = "";
	public static String REVIEW_SUNING_COM = "";
	public static String NEWMEM_SUNING_COM = "";
	public static String SLDES_SUNING_COM = "";
	public static String TRY_M_SUNING_COM = "";
	public static String LARK_SUNING_COM = "";
	public static String AIS_SUNING_COM = "";

	public static String SHOPPING_SUNING_COM = "";
	public static String SNCFC_SUNING_COM = "";
	public static String MY_API_SUNING_COM = "";
	public static String FAST_SUNING_COM = "";
	public static String PAYAPI_SUNING_COM = "";
	public static String REG_SUNING_COM = "";

	public static String UIRECORE_SUNING_COM = "";
	public static String MZFS_SUNING_COM = "";
	/**
	 * One of the few fields with a non-empty default; like the first image base it ends in "/", so
	 * a path appended to it should not start with one.
	 */
	public static String LV_SUNING_COM = "http://lv.example/";
	public static String NS_SUNING_COM = "";
	public static String ANYTIME_SUNING_COM = "";
	public static String MPBSS_SUNING_COM = "";
	public static String QSS_SUNING_COM = "";
	public static String GWSMEM_SUNING_COM = "";
	public static String DTS_SUNING_COM = "";
	public static String CDOSS_SUNING_COM = "";
	public static String FAVORITE_SUNING_COM = "";
	public static String MVO_SUNING_COM = "";
	public static String RODS_SUNING_COM = "";
	public static String MADS_SUNING_COM = "";
	public static String SNMP_SUNING_COM = "";
	public static String TEMAI_M_SUNING_COM = "";
	public static String MOIS_SUNING_COM = "";
	public static String SHOPPING_SNXD_SUNING_COM = "";
	public static String M_ZC_SUNING_COM = "";
	public static String QUAAPI_SUNING_COM = "";
	public static String SOLP_SUNING_COM = "";
	public static String SNTC_SUNING_COM = "";
	public static String LSSNXD_SUNING_COM = "";
	public static String MRS_SUNING_COM = "";
	public static String PLAY_SUNING_COM = "";
	public static String SIGN_SUNING_COM = "";
	public static String FCIISS_SUNING_COM = "";
	public static String CSFS_SUNING_COM = "";
	public static String SHOW_M_SUNING_COM = "";
	public static String TRACE_SUNING_COM = "";
	public static String MPQS_SUNING_COM = "";
	public static String NMQS_SUNING_COM = "";
	public static String MPAY_SUNING_COM = "";
	public static String FCT_SUNING_COM = "";
	public static String VR_SUNING_COM = "";
	public static String AQ_SUNING_COM = "";
	public static String HX_SUNING_COM = "";
	public static String ORDER_SUNING_COM = "";
	public static String ICPS_SUNING_COM = "";
	public static String ISSM_SUNING_COM = "";
	public static String TH_SUNING_COM = "";
	public static String NHWG_SUNING_COM = "";
	public static String PASSPORT_SUNING_COM = "";
	public static String SNBOOK_SUNING_COM = "";


	public static String PAYPASSPORT_SUNING_COM = "";
	public static String RESPAY_SUNING_COM = "";
	public static String PAS_SUNING_COM = "";
	public static String CPSS_SUNING_COM = "";
	public static String NMPS_SUNING_COM = "";
	public static String ZSVIP_SUNING_COM = "";
	public static String EG_NS_SUNING_COM = "";
	public static String SMA_SUNING_COM = "";
	public static String MPAY_SUNING_COM_HTTPS = "";
	public static String MPAY_SUNING_COM_PRD_HTTPS = "";
	public static String SSBS_SUNING_COM = "";
	public static String CCFSSIT_CNSUNING_COM = "";

	public static String MFS_SUNING_COM = "";
	public static String SLV_SUNING_COM = "";
	public static String SUMFS_SUNING_COM = "";
	public static String SULSP_SUNING_COM = "";
	public static String FIAPP_SUNING_COM = "";
	public static String TSS_SUNING_COM = "";
	public static String RCRS_SUNING_COM = "";
	public static String PGUA_SUNING_COM = "";
	public static String RDSY_SUNING_COM = "";
	public static String ARFRP_SUNING_COM = "";
	public static String MPCS_SUNING_COM = "";
	public static String SNTK_SUNING_COM = "";

	public static String MSINODE_SUNING_COM = "";
	public static String ZC_M_SUNING_COM = "";


	public static String SNTS_SUNING_COM = "";
	public static String SNTMLUA_SUNING_COM = "";


	public static String PIN_M_SUNING_COM = "";

	public static String APPAPI_SUNING_COM = "";
	public static String LSMMAPI_SUNING_COM = "";
	public static String LUCKMAN_SUNING_COM = "";
	public static String MAXPS_SUNING_COM = "";
	public static String MVS_CNSUNING_COM = "";
	public static String PAI_M_SUNING_COM = "";
	public static String PIN_BUY_URL = "";
	public static String SALE_SUNING_COM = "";
	public static String SNHOUSE_SUNING_COM = "";
	public static String SNLIVEWEB_SUNING_COM = "";
	public static String SNTM_M_SUNING_COM = "";
	public static String SNTM_SUNING_COM = "";
	public static String SNXD_SUNING_COM = "";
	public static String UNION_SUNING_COM = "";
	public static String VIP_SUNING_COM = "";

	/**
	 * Mutable and empty by default; nothing in this class assigns it.
	 */
	public static String mDetectUrl = "";

	/**
	 * Switches the active environment by name. The name is compared case-sensitively, so "PRE"
	 * takes the production branch, and each call with a non-empty name runs exactly one of the
	 * four init calls.
	 */
	public static void initEnvironment(String env){
		// Null or "" leaves ENVIRONMENT at its current value and runs no init call, so every field
		// keeps whatever it held before.
		if(TextUtils.isEmpty(env)){
			return;
		}
		// Stored before branching so that the chosen init method already sees the new name if it
		// reads ENVIRONMENT; the fallback branch overwrites it again.
		ENVIRONMENT = env;
		// "prexg" is tested separately from "pre"; because equals needs an exact match, the order
		// of these two tests does not change which branch is taken.
		if(ENVIRONMENT.equals("prexg")){
			PreXGUrl.initPreXGUrl();
		}else if(ENVIRONMENT.equals("pre")){//预发布
			PreUrl.initPreUrl();
		}else if(ENVIRONMENT.equals("sit")){//测试
			SitUrl.initSitUrl();
		}else {
			// Any unrecognised name, for example "uat", is normalised to "prd" here, so after a
			// call with a non-empty name ENVIRONMENT holds one of "prexg", "pre", "sit" or "prd".
			ENVIRONMENT = "prd";
			PrdUrl.initPrdUrl();
		}
	}

}
