/*
 * Holds the app's server endpoints and one storage key as string constants. Most absolute URLs are
 * built by appending a path to NAVIURL, so that base must keep its trailing slash. A few point at
 * other hosts, and the device entries are bare relative paths. Every field is a compile-time
 * constant expression, so Java copies the values into the classes that read them, and a changed
 * base takes effect there only after they are recompiled. Several names share one identical
 * string, so the URL alone does not tell those requests apart.
 */
package com.nordelor.juzhen.android.utils;

public class Constants {
    /**
     * A plain key rather than a URL, unlike every entry below it.
     */
    public static final String USERINFO="USERINFO";
    /**
     * Same text as NAVIURL but a separate constant, so changing one does not move the other.
     */
    public static final String TESTURL="https://app.corp.example/";
    /**
     * Absolute login address on a host other than NAVIURL's and not derived from it, unlike
     * loginUser and loginPhone further down.
     */
    public static final String LOGIN="https://corp.example/user/login";
    /**
     * Paths appended to this base start without a slash, so it must end with one: NAVIURL +
     * "user/getMe" yields the base followed directly by user/getMe.
     */
    public static final String NAVIURL = "https://app.corp.example/";


    /**
     * Plain HTTP address on an outside host, independent of NAVIURL; APP is a separate string and
     * is not joined to it here.
     */
    public static final String PROJECT_TREE="http://www.wanandroid.com/project/tree/json";
    public static final String APP="wanandroid";

    //个人中心
    public static final String getMe=NAVIURL+"user/getMe";
    /**
     * Sits under the app/im/group tree although it is grouped with the personal-centre entries.
     */
    public static final String changeName=NAVIURL+"app/im/group/name";
    public static final String changeAvatar=NAVIURL+"user/changeAvatar";
    public static final String getUserInfo=NAVIURL+"app/im/group/user/info";

    //卡片
    public static final String UPfile="https://upload.corp.example/file";//文件上传
    /**
     * Built on its own host rather than NAVIURL, like the upload address above it.
     */
    public static final String stsToken="https://open.corp.example/open/stsToken";
    public static final String complete4App=NAVIURL+"app/mes/wms/common/complete4App";
    public static final String allCompany=NAVIURL+"app/authentication/business/list";
    /**
     * Ends with a slash, so it acts as a prefix: appending a segment such as 12 yields a URL
     * ending in business/replace/12.
     */
    public static final String replaceCompany=NAVIURL+"app/authentication/business/replace/";
    public static final String version=NAVIURL+"app/version";
    public static final String personCenter=NAVIURL+"app/personCenter";

    // 设备相关接口为相对路径
    public static final String DeviceType="deviceType";
    public static final String DeviceAttribute="deviceAttribute";

    public static final String UpdateDevice="deviceType/updateDevice";
    public static final String FindUpdateInformation="deviceType/findUpdateInformation";
    public static final String DeleteDevice="deviceType/deleteDevice";
    public static final String AddDeviceType="deviceType/addDeviceType";
    public static final String GetHeartbeat="deviceType/getHeartbeat";
    public static final String FindFatherItem="deviceType/findFatherItem";
    public static final String AddDeviceItem="deviceType/addDeviceItem";
    public static final String DeleteDeviceItem="deviceType/deleteDeviceItem";

    /**
     * The deviceAttribute prefix is written out literally on each of these four lines instead of
     * being built from DeviceAttribute, so renaming it means editing each one.
     */
    public static final String AddDeviceAttribute="deviceAttribute/addDeviceAttribute";
    public static final String FindDeviceAttribute="deviceAttribute/findDeviceAttribute";
    public static final String UpdateDeviceAttribute="deviceAttribute/updateDeviceAttribute";
    public static final String DeleteDeviceAttribute="deviceAttribute/deleteDeviceAttribute";


    public static final String loginUser=NAVIURL+"app/authentication/login/password";//账号
    public static final String loginPhone=NAVIURL+"app/authentication/login/phone";//手机号
    public static final String getBadgeNum=NAVIURL+"app/home/getBadgeNum";//红点
    public static final String getOutsideScan=NAVIURL+"app/home/scanners";//获取外部扫码枪code
    public static final String getBpmCookie=NAVIURL+"app/home/getBpmCookie";//获取cookie
    public static final String getBpmGiveTaskUrl=NAVIURL+"app/home/getBpmGiveTaskUrl";//获取协办待办


    public static final String warehouse4app=NAVIURL+"app/mes/wms/common/warehouse4app";//获取所有的仓库
    /**
     * Unlike the neighbouring entries this one ends with a slash and is only a prefix for a
     * further segment.
     */
    public static final String searchChuWarehouse=NAVIURL+"app/mes/wms/common/";//从仓库选取物料
    /**
     * The same string as store below; both names resolve to one address.
     */
    public static final String getSos=NAVIURL+"app/mes/wms/common/store";//sos号获取物料信息
    public static final String storeSure=NAVIURL+"app/mes/wms/store/storeSure";//确认入库
    public static final String storelist=NAVIURL+"app/mes/wms/store/list";//入库单列表
    public static final String storeInfo=NAVIURL+"app/mes/wms/store/info/";//入库详情
    public static final String store=NAVIURL+"app/mes/wms/common/store";//入库
    /**
     * Another slash-terminated prefix that needs a segment appended before use.
     */
    public static final String warehouseLocationScanner=NAVIURL+"app/mes/wms/common/warehouseLocationScanner/";


    public static final String memorandum=NAVIURL+"app/home/memorandum";//备忘录
    public static final String firstArticleTitle=NAVIURL+"app/home/firstArticleTitle";//查看备忘录内容
    public static final String article=NAVIURL+"app/home/article";

    public static final String retrieve=NAVIURL+"app/authentication/password/retrieve";//密码重置
    public static final String register=NAVIURL+"app/authentication/register";//注册
    public static final String verificationCode=NAVIURL+"app/authentication/login/phone/verificationCode";//验证码
    public static final String passwordverificationCode=NAVIURL+"app/authentication/password/retrieve/verificationCode";//密码重置验证码
    public static final String registerverificationCode=NAVIURL+"app/authentication/verificationCode";//注册验证码


    public static final String scanner=NAVIURL+"app/home/scanner";//我的二维码名片
    public static final String myself=NAVIURL+"app/myself";//本人信息
    public static final String person=NAVIURL+"app/person";//看其他人信息
    public static final String unReadNum=NAVIURL+"app/home/unReadNum";//未读数
    public static final String department=NAVIURL+"app/department";//部门全局
    public static final String searchMember=NAVIURL+"app/findDepartment";//部门内异步加载

    public static final String messageList=NAVIURL+"app/im/message/list";//消息列表
    public static final String singleList=NAVIURL+"app/im/single/list";//单聊列表
    public static final String groupList=NAVIURL+"app/im/group/list";//群聊列表
    /**
     * The only messaging entry under process/ instead of the app/ tree.
     */
    public static final String searchUser=NAVIURL+"process/candy/appoint/user/search";//查找用户


    public static final String sendSingle=NAVIURL+"app/im/single";//发送单聊消息
    public static final String singleNew=NAVIURL+"app/im/single/new";//新建单聊消息
    /**
     * Slash-terminated, as is groupReturn, so the message to withdraw is identified by an appended
     * segment.
     */
    public static final String singleReturn=NAVIURL+"app/im/message/withdraw/single/";//撤回单聊消息
    public static final String creatSingle=NAVIURL+"app/im/messageList";


    public static final String sendGroup=NAVIURL+"app/im/group/message";//发送群聊消息
    public static final String groupNew=NAVIURL+"app/im/group/new";//新建群聊消息
    public static final String groupReturn=NAVIURL+"app/im/message/withdraw/group/";//撤回群聊消息

    /**
     * The add, get and remove memo entries are the same string, so which operation is meant cannot
     * be read from the URL.
     */
    public static final String addMemorandum=NAVIURL+"app/memo/memo";//添加备忘录
    public static final String getMemorandum=NAVIURL+"app/memo/memo";//获取备忘录
    public static final String removeMemorandum=NAVIURL+"app/memo/memo";//废除备忘录

    public static final String findMessage=NAVIURL+"app/im/findMessage";//搜索历史记录

    public static final String other=NAVIURL+"app/other/";//其他

    /**
     * Equals delGroup, and addGroup equals quitGroup; within this class only the field names tell
     * each pair apart.
     */
    public static final String group=NAVIURL+"app/im/group";//解散群组
    public static final String addGroup=NAVIURL+"app/im/group/member";//拉人入群
    public static final String quitGroup=NAVIURL+"app/im/group/member";//退出群聊
    public static final String delGroup=NAVIURL+"app/im/group";//解散群
    /**
     * Slash-terminated prefix under the same app/file path that fileList uses without a trailing
     * slash.
     */
    public static final String delFile=NAVIURL+"app/file/";//文件删除



    //返回待办统计   current Y/N
    public static final String status=NAVIURL+"app/home/notice/status/";

    //返回通知公告
    public static final String notice=NAVIURL+"app/home/notice/";

    //传currentPage,pageSize,currentUser
    public static final String pending=NAVIURL+"app/mes/wms/common/pending";//待办
    public static final String confirm=NAVIURL+"app/mes/wms/common/confirm";//待办提交

    public static final String workAttendance=NAVIURL+"app/home/statistics/workAttendance";//考勤
    /**
     * Ends with a slash, so a segment must follow, unlike workAttendance just above.
     */
    public static final String attendance=NAVIURL+"app/attendance/";

    /**
     * task and meeting are both prefixes ending in a slash under app/home/statistics.
     */
    public static final String task=NAVIURL+"app/home/statistics/task/";

    public static final String meeting=NAVIURL+"app/home/statistics/meeting/";

    /**
     * These four task entries and joinBus all end in a slash and serve as prefixes for an appended
     * segment.
     */
    public static final String toDOTask=NAVIURL+"app/home/toDOTask/";
    public static final String iSendTask=NAVIURL+"app/home/iSendTask/";
    public static final String handleTask=NAVIURL+"app/home/handleTask/";
    public static final String giveTask=NAVIURL+"app/home/giveTask/";
    public static final String joinBus=NAVIURL+"app/authentication/userJoin/";

    /**
     * A complete endpoint, whereas detail4App below is a prefix that needs a segment appended.
     */
    public static final String pancun=NAVIURL+"app/mes/wms/common/list4app";
    public static final String detail4App=NAVIURL+"app/mes/wms/common/detail4App/";//可拆分立库存详情
    public static final String chouseWarehouse=NAVIURL+"app/mes/wms/store/warehouse";

    public static final String transferComplete4App=NAVIURL+"app/mes/wms/common/transferComplete4App";//转移单item详情

    /**
     * The list endpoints here end without a slash and are used as complete addresses.
     */
    public static final String tiaobo=NAVIURL+"app/mes/wms/common/transferList4App";//调拨出库单列表
    public static final String chulist=NAVIURL+"app/mes/wms/common/list";//出库单列表
    public static final String chuinfo=NAVIURL+"app/mes/wms/common/info";//出库单详情



    //文件列表
    public static final String fileList=NAVIURL+"app/file/list";

    //新流程

    public static final String getBpmMenus=NAVIURL+"phoneApp/getBpmMenus";



    //消息通知
    public static final String getMsgList=NAVIURL+"bpmTaskNotice/getMsgList";
    /**
     * The message-notice entries sit directly under the base in bpmTaskNotice, outside the app/
     * tree most paths use.
     */
    public static final String getNotRead=NAVIURL+"bpmTaskNotice/getNotRead";
    public static final String changeStatus=NAVIURL+"bpmTaskNotice/changeStatus";



    //新流程首页待办
    public static final String getNewTaskNum=NAVIURL+"phoneApp/getNewTaskNum";
    /**
     * The phoneApp entries likewise have no app/ segment between the base and their name.
     */
    public static final String getHomePageList=NAVIURL+"phoneApp/getHomePageList";
    public static final String getBpmBoard=NAVIURL+"phoneApp/getBpmBoard";
    public static final String getDeviceAndCheck=NAVIURL+"phoneApp/getDeviceAndCheck";



    //新流程设备新增接口\\d返还记录\\高级审核
    public static final String addDeviceRecord=NAVIURL+"phoneApp/addDeviceRecord";
    /**
     * Also in phoneApp, so a change to that path segment has to be made in every one of these
     * lines.
     */
    public static final String addAdopt=NAVIURL+"phoneApp/addAdopt";
    public static final String getAdvanced=NAVIURL+"phoneApp/getAdvanced";





    //新流程设备保养
    //设备类型

    public static final String getCheckMachineModule=NAVIURL+"process/fixedProcess/getCheckMachineModule";
    //表单列表
    public static final String startCheckMachine=NAVIURL+"process/fixedProcess/startCheckMachine";
    //待办
    public static final String getMyJob=NAVIURL+"process/fixedProcess/getMyJob";
    //提交
    public static final String doMyJob=NAVIURL+"process/fixedProcess/doMyJob";
    //已办
    public static final String getMyRelevantJob=NAVIURL+"process/fixedProcess/getMyRelevantJob";
    //阅读
    public static final String checkMyJob=NAVIURL+"process/fixedProcess/checkMyJob";
    //知会
    public static final String checkMyRelevantJob=NAVIURL+"process/fixedProcess/checkMyRelevantJob";

    //新流程委派
    //设备类型
    public static final String getEntrustModule=NAVIURL+"process/fixedProcess/getEntrustModule";
    //表单列表
    public static final String startEntrustModule=NAVIURL+"process/fixedProcess/startEntrustModule";
    //待办
    public static final String getBacklogJob=NAVIURL+"bpm/getBacklogJob";
    //已办
    public static final String  getHandlerJob=NAVIURL+"bpm/getHandlerJob";
    //草稿
    public static final String getInitiatorJob=NAVIURL+"bpm/getInitiatorJob";
    //抄送任务
    public static final String getCopyJob=NAVIURL+"bpm/getCopyJob";
    /**
     * A different endpoint from unReadNum; the two share app/home and differ only in the last
     * segment.
     */
    public static final String getUnRead=NAVIURL+"app/home/getUnRead";//获取我的待办信息
}
