/*
 * Holds public static settings: a path template with an @{yyyy} placeholder, and ticket lifetimes
 * in minutes or seconds.
 */
package cn.obmetia.idsse.dsds.helper;

public class DSDSParamHelper {

	//Sar文件根目录，@{变量}
	public static String SarFileRoot="d:\\sar\\@{yyyy}\\";
	//航次导航页面票据有效期，分钟
	public static int VoyageNavigationTicketMinutes=5;
	//数据集导航页面票据有效期，分钟
	public static int DatasetNavigationTicketMinutes=1;
	//报表主文件有效期，秒
	public static int ReportMainTicketSeconds=300;
}
