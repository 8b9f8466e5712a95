/*
 * Keeps the on-device SQLite schema for conversations, messages, push messages, friends, groups,
 * subscriptions and related tables, behind one shared helper instance. getInstance builds that
 * instance lazily. onCreate calls the private create methods to lay down the full current schema.
 * onUpgrade walks an older schema forward through version-guarded CREATE TABLE and ALTER TABLE
 * steps, and onDowngrade drops tables and reruns onCreate. The create methods serve both paths, so
 * a table created during an upgrade already has every current column, which is why the ALTER steps
 * for such a table skip the versions that create it.
 */
package com.mivaro.mobile.yunxin.ui.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

/**
 * The constructor is private, so every caller goes through getInstance and shares one helper, one
 * database name and one schema version.
 */
public class DataBaseOpenHelper extends GenericSQLiteOpenHelper {

    private static final String TAG = "DataBaseOpenHelper";

    /**
     * Name handed to the base helper; every table created or altered in this class lives in this
     * single database.
     */
    private static final String DATABASE_NAME = "YUNXIN_PLUGIN";
    /**
     * onUpgrade's last guard is oldVersion <= 28, one below this value. Raising it to 30 needs a
     * new block guarded by oldVersion <= 29, plus the same change in the matching create method so
     * fresh installs and upgraded installs end with the same columns.
     */
    private static final int DATABASE_VERSION = 29; //版本使用29
    /**
     * Application context kept only for failure reporting in onUpgrade's catch block; it stays
     * null when the constructor receives null.
     */
    private Context mContext;

    /**
     * volatile so a thread that skips the synchronized block on the fast path sees a fully
     * constructed helper and not a partly initialised one.
     */
    private static volatile DataBaseOpenHelper helper;

    /**
     * Double-checked lazy creation. The first caller's context decides the instance, and later
     * calls with any other Context get the same object back. A null context throws
     * NullPointerException only while the helper is still null; once it exists, the context is
     * never touched.
     */
    public static DataBaseOpenHelper getInstance(Context context) {
        // 若helper==null，则实例化
        if (helper == null) {
            // 由于多个线程可能同时检查到helper为null，需要加同步锁
            synchronized (DataBaseOpenHelper.class) {
                // 此处需要双重判断，避免多个线程同时检查到helper为null
                if (helper == null) {
                    // Taking the application context here means the singleton never holds on to an
                    // Activity or other short-lived context passed in by a caller.
                    helper = new DataBaseOpenHelper(context.getApplicationContext());
                }
            }
        }

        // Returned without further checks; callers on every thread share this instance and the
        // database it opens.
        return helper;
    }

    private DataBaseOpenHelper(Context context) {
        // Passes the fixed name and version up, so the base helper compares this version against
        // the one stored in the database to choose onCreate, onUpgrade or onDowngrade.
        super(context, DATABASE_NAME, DATABASE_VERSION);
        // getInstance always passes a non-null context, so this guard only matters if the
        // constructor is reached another way; mContext is then left null.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh-install path. No CREATE statement below references another table, so the order of
        // these calls does not matter.
        SuningLog.i(TAG, "onCreate");

        // Conversation and message tables first; the push, friend, group, subscription, block,
        // read, label, red packet, official account, pin and common phrase tables follow.
        createTableT_Conversation(db);
        createTableT_Message(db);

        createTableT_Customer(db);
        createTableT_Pushmsg(db);

        // 群聊和好友
        createTableT_FriendInfo(db);
        createTableT_FriendMessage(db);
        createTableT_PointConversation(db);
        createTableT_UserInfo(db);
        createTableT_GroupMember(db);
        createTableT_GroupInfo(db);
        createTableT_GroupMessage(db);
        // 消息订阅
        createTableT_Subscription(db);
        createTableT_MuteUsers(db);
        createTableT_CategoryWithBlock(db);
        createTableT_BlockInfo(db);
        createTableT_ShowUnreadWithBlock(db);
        // 已读未读
        createTableT_Read(db);
        // 标签、群聊
        createTableT_ChatLabel(db);
        // t_group_message_section is created here and, on upgrade, only in the oldVersion 1 to 15
        // block.
        createTableT_GroupMessageSection(db);
        // 红包雨活动
        createTableT_RedPacketRainInfo(db);
        // 公众号
        createTableT_Offical(db);
        // 会话顶置
        createTableT_MsgTop(db);
        // 常用语和招呼语
        createTableT_CommonMsg(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs both versions so a failed migration can be matched to the starting schema.
        SuningLog.i(TAG, "onUpgrade oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        // Equal or lower target versions fall through with nothing done; lowering the version is
        // handled by onDowngrade.
        if (newVersion > oldVersion) {
            // All steps share this one try. The first statement that throws, for example an ALTER
            // adding a column that already exists (SQLite rejects duplicate column names), skips
            // every later step. The failure is reported, not rethrown.
            try {
                // The guards are independent ifs in rising version order, so an old database runs
                // every block whose range contains it. Example: oldVersion 19 skips everything up
                // to the group blocks, then runs the blocks for 19 and below, 19 exactly, 16 to
                // 20, 16 to 21, 10 to 22, 23 and below (all three inner steps), 24 and below (both
                // inner steps), and each later guard through 28.
                if (oldVersion == 1) {
                    // Version 1 had no t_pushmsg. It is created here with the current column list,
                    // which is why every later t_pushmsg ALTER leaves version 1 out.
                    createTableT_Pushmsg(db);
                }
                // For versions 1 and 2 the friend, friend message, point conversation and user
                // tables are created whole, so the later ALTERs on those tables start at version
                // 3.
                if (oldVersion == 1 || oldVersion == 2) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN isTop INTEGER default 0");
                    // 加表
                    createTableT_FriendInfo(db);
                    createTableT_FriendMessage(db);
                    createTableT_PointConversation(db);
                    createTableT_UserInfo(db);
                }
                // t_message exists from onCreate at every version, so this guard covers all
                // versions up to 4.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4) {
                    // 加字段
                    db.execSQL("ALTER TABLE t_message ADD COLUMN msgVersion LONG default 0");
                }
                // Only 3 and 4. Versions 1 and 2 got t_friendMessage with fd_msg_version in the
                // block above, and versions 5 and later are left alone.
                if (oldVersion == 3 || oldVersion == 4) {
                    // 加字段
                    db.execSQL("ALTER TABLE t_friendMessage ADD COLUMN fd_msg_version LONG default 0");
                }
                // The three friend columns go only to versions 3 to 5; versions 1 and 2 already
                // have them from createTableT_FriendInfo.
                if (oldVersion == 3 || oldVersion == 4 || oldVersion == 5) {
                    // 加字段
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_encode_id varchar");
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_phone_number varchar");
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_auto_nick varchar");
                }
                // Same pattern for t_pointConversation: versions 1 and 2 created it with
                // last_msg_nickname, so only 3 to 6 alter it.
                if (oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6) {
                    // 加字段
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN last_msg_nickname varchar");
                }
                // Display columns for the conversation list. The defaults (show_up 1, is_leaf 1,
                // show_unread 1) give existing rows the same values that new rows get from the
                // create statement.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7) {
                    // 加字段
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_up INTEGER default 1");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_parent_id varchar default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_description varchar default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN is_leaf INTEGER default 1");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_num INTEGER");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_unread INTEGER default 1");
                }
                // Starts at 2 because a version 1 database gets t_pushmsg with remark and items
                // from createTableT_Pushmsg.
                if (oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7) {
                    // 加字段
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN remark varchar");
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN items varchar");
                }
                // Both tables are created with IF NOT EXISTS, so running this for any version up
                // to 8 does no harm if they are already there.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8) {
                    // 加消息通知表
                    createTableT_Subscription(db);
                    createTableT_MuteUsers(db);
                }
                // is_mute defaults to 4, matching the default in createTableT_Conversation, so
                // migrated rows and new rows agree.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8) {
                    // 添加会话类型
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN category_type INTEGER default 0");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN category_id VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN is_mute INTEGER default 4 ");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN show_unread_count INTEGER default 0 ");
                }
                // Excludes 1 for the same reason as the other t_pushmsg ALTERs: version 1's table
                // is created with these columns.
                if (oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8) {
                    // pushMsg 加字段
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN subscription_type INTEGER default 0");
                    db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN category_type INTEGER default 0");
                }
                // Block tables are created for versions up to 9. That is why the t_blockInfo
                // ALTERs later in the chain start at 10.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9) {
                    createTableT_CategoryWithBlock(db);
                    createTableT_BlockInfo(db);
                    createTableT_ShowUnreadWithBlock(db);
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationStar VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationSign VARCHAR default '' ");
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN evaluationContent VARCHAR default '' ");
                }
                // t_read and t_chatLabel are created for versions up to 10, so t_chatLabel ALTERs
                // further down start at 11.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10) {
                    createTableT_Read(db);
                    createTableT_ChatLabel(db);
                    db.execSQL("ALTER TABLE t_message ADD COLUMN read_flag INTEGER default 0 ");
                }
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10 || oldVersion == 11) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_type VARCHAR default ''");
                }
                // The defaults '0', '1', '0' and 0 fill existing rows. New rows from
                // createTableT_Conversation get no default for the three channel columns.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5 || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10 || oldVersion == 11 || oldVersion == 12) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_title_anim VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_child_type VARCHAR default '1'");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN channel_smart_associate VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN hasEvaluation INTEGER default 0");
                }
                // Covers every version through 13 because t_conversation and t_message exist from
                // the first schema.
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4 || oldVersion == 5
                        || oldVersion == 6 || oldVersion == 7 || oldVersion == 8 || oldVersion == 9 || oldVersion == 10
                        || oldVersion == 11 || oldVersion == 12 || oldVersion == 13) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN business_nav_switch VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_message ADD COLUMN is_show_tip INTEGER default 0");
                    db.execSQL("ALTER TABLE t_message ADD COLUMN show_tip VARCHAR default ''");
                }
                // Only 11 to 13; versions 10 and below receive t_chatLabel with buryPointValue
                // from the block that creates it.
                if (oldVersion == 11 || oldVersion == 12 || oldVersion == 13) {
                    db.execSQL("ALTER TABLE t_chatLabel ADD COLUMN buryPointValue VARCHAR default ''");
                }
                // Lower bound 3 because versions 1 and 2 create t_friendInfo whole in the block
                // for those versions.
                if (oldVersion >= 3 && oldVersion <= 14) {
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_contactName VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_friendInfo ADD COLUMN friend_contactFrom VARCHAR default ''");
                }
                // The new group tables are created for every version through 15, so their ALTERs
                // further down start at 16.
                if (oldVersion >= 1 && oldVersion <= 15) {
                    createTableT_GroupMessageSection(db);
                    createTableT_GroupMember(db);
                    createTableT_GroupInfo(db);
                    createTableT_GroupMessage(db);
                }
                // Versions 1 and 2 created t_pointConversation with these group columns; 3 to 15
                // alter it.
                if (oldVersion >= 3 && oldVersion <= 15) {
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_user_read_seq VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_has_at VARCHAR default '0'");
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_user_num INTEGER default 0");
                    db.execSQL("ALTER TABLE t_pointConversation ADD COLUMN group_role INTEGER default 0");
                }
                // Only 16, the one version where t_new_groupInfo and t_new_groupMessage already
                // existed without these columns.
                if (oldVersion == 16) {
                    // 群信息表中新增公告内容字段
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_welcome VARCHAR default ''");
                    // 群记录表新增新人入群提示语 字段
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_intro varchar default ''");
                    db.execSQL("ALTER TABLE t_new_groupMessage ADD COLUMN is_show_tip INTEGER default 0");
                    db.execSQL("ALTER TABLE t_new_groupMessage ADD COLUMN show_tip VARCHAR default ''");
                }
                // From here guards use only an upper bound. Any version up to 17, including ones
                // below 1, creates the red packet table; IF NOT EXISTS makes a repeat harmless.
                if (oldVersion <= 17) {
                    // 红包雨
                    createTableT_RedPacketRainInfo(db);
                }
                if (oldVersion <= 18) {
                    // Versions up to 18 get t_offical with the shop id, background image and
                    // third-party id columns, so the ALTER block for those columns applies to 19
                    // alone.
                    createTableT_Offical(db);
                }
                // t_conversation and t_message exist at every version, so no lower bound is needed
                // for the channel and shop code columns.
                if (oldVersion <= 19) {
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN sub_channelId VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_message ADD COLUMN sub_channelId VARCHAR default ''");

                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN biz_channel_type VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_conversation ADD COLUMN selfShopCode VARCHAR default ''");
                }
                // Exactly 19: the only version whose t_offical predates these three columns.
                if (oldVersion == 19) {
                    db.execSQL("ALTER TABLE t_offical ADD COLUMN yx_official_shop_id VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_offical ADD COLUMN yx_official_bg_image VARCHAR default ''");
                    db.execSQL("ALTER TABLE t_offical ADD COLUMN yx_official_third_party_id VARCHAR default ''");
                }
                // 16 to 20, since versions 15 and below get t_new_groupInfo with group_catalog_id
                // when the group tables are created.
                if (oldVersion >= 16 && oldVersion <= 20) {
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_catalog_id VARCHAR default ''");
                }
                if (oldVersion >= 16 && oldVersion <= 21) {
                    db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_history_switch VARCHAR default ''");
                }
                // Lower bound 10 because versions up to 9 create t_blockInfo with is_mute and
                // floorCode.
                if (oldVersion >= 10 && oldVersion <= 22) {
                    db.execSQL("ALTER TABLE t_blockInfo ADD COLUMN is_mute INTEGER default 4 ");
                    db.execSQL("ALTER TABLE t_blockInfo ADD COLUMN floorCode VARCHAR default '' ");
                }
                // Inner guards split one schema step by the version where each table appeared.
                // Example: oldVersion 12 adds msg_video_id and blockExtra but not
                // group_msg_notice, because a database at 12 gets t_new_groupInfo with that column
                // from the block for versions up to 15.
                if (oldVersion <= 23) {
                    if (oldVersion >= 1) {
                        db.execSQL("ALTER TABLE t_message ADD COLUMN msg_video_id VARCHAR default '' ");
                    }
                    if (oldVersion >= 10) {
                        db.execSQL("ALTER TABLE t_blockInfo ADD COLUMN blockExtra VARCHAR default '' ");
                    }
                    if (oldVersion >= 16) {
                        db.execSQL("ALTER TABLE t_new_groupInfo ADD COLUMN group_msg_notice INTEGER default 0 ");
                    }
                }
                // Example: oldVersion 1 skips the activityId ALTER, and oldVersion 5 adds
                // activityId but skips picLabels, because its t_chatLabel comes from the block for
                // versions up to 10, which already includes picLabels.
                if (oldVersion <= 24) {
                    // Version 1 created t_pushmsg with activityId already in it.
                    if (oldVersion >= 2) {
                        db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN activityId VARCHAR default '' ");
                    }
                    if (oldVersion >= 11) {
                        db.execSQL("ALTER TABLE t_chatLabel ADD COLUMN picLabels VARCHAR default '' ");
                    }
                }
                // t_msg_top is created with IF NOT EXISTS, so reaching this for any version up to
                // 25 is harmless.
                if (oldVersion <= 25) {
                    // 会话顶置
                    createTableT_MsgTop(db);
                }
                // t_customer exists at every version, so any version up to 26 gets customerId with
                // an empty default.
                if (oldVersion <= 26) {
                    // 对客主键id
                    db.execSQL("ALTER TABLE t_customer ADD COLUMN customerId VARCHAR default '' ");
                }
                // Common phrases table for every version up to 27; the latest block that only adds
                // a table.
                if (oldVersion <= 27) {
                    // 常用语和招呼语
                    createTableT_CommonMsg(db);
                }
                // Last step. Any new column for the next version goes in a new guard below this
                // one, with the same column added to the create method.
                if (oldVersion <= 28) {
                    // Version 1 created t_pushmsg with yx_tp_mapExt already in it.
                    if (oldVersion >= 2) {
                        db.execSQL("ALTER TABLE t_pushmsg ADD COLUMN yx_tp_mapExt VARCHAR default '' ");
                    }
                }

            } catch (Exception e) {
                // Reporting uses the stored application context. The exception text goes into the
                // message under a fixed log code, and the exception does not leave onUpgrade.
                LogStatisticsUtils logStatisticsUtils = LogStatisticsUtils.getInstance(mContext);
                logStatisticsUtils.doLogStatisticsFail(mContext, "云信会话页面", "", LogStatisticsUtils.getLogCode("appyxlocaldb", "2100017"), "异常:" + e, getClass());
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs both versions before the rebuild.
        SuningLog.i(TAG, "onDowngrade oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        // Any move to a lower version discards the listed tables and their rows rather than
        // reshaping them.
        if (oldVersion > newVersion) {
            // Each drop is independent; dropTable swallows a missing-table error, so one absent
            // table does not stop the rest.
            dropTable(db, "t_conversation");
            dropTable(db, "t_message");
            dropTable(db, "t_pushmsg");
            dropTable(db, "t_new_groupInfo");
            dropTable(db, "t_pointConversation");
            dropTable(db, "t_friendInfo");
            dropTable(db, "t_new_groupMessage");
            dropTable(db, "t_friendMessage");
            dropTable(db, "t_mute_users");
            // t_userInfo has to be dropped before onCreate, because createTableT_UserInfo has no
            // IF NOT EXISTS and would throw on an existing table.
            dropTable(db, "t_userInfo");
            dropTable(db, "t_new_groupMember");
            dropTable(db, "t_subscription");
            dropTable(db, "t_customer");
            dropTable(db, "t_read");
            dropTable(db, "t_categoryWithBlock");
            dropTable(db, "t_blockInfo");
            dropTable(db, "t_unreadWithBlock");
            dropTable(db, "t_chatLabel");
            dropTable(db, "t_red_packet_rainInfo");
            // 新增的表
            dropTable(db, "t_offical");
            // t_group_message_section and t_common_msg are not in this list, so onCreate's IF NOT
            // EXISTS leaves them in place with their rows.
            dropTable(db, "t_msg_top");
            // Recreates every table with the current schema after the drops.
            onCreate(db);
        }
    }

    /**
     * Public helper used by onDowngrade. An empty or null name returns at once, and any SQL error,
     * such as a table that does not exist, is logged and swallowed so the caller continues.
     */
    public void dropTable(SQLiteDatabase db, String table) {
        if (TextUtils.isEmpty(table)) {
            return;
        }
        try {
            // Plain DROP TABLE without IF EXISTS; a missing table raises an error, which the catch
            // below absorbs.
            db.execSQL("drop table " + table);
        } catch (Exception e) {
            SuningLog.e(TAG, "dropTable exception");
        }
    }
    /**
     * 标签统计表
     * @param db
     */
    private void createTableT_ChatLabel(SQLiteDatabase db){
        // Includes buryPointValue and picLabels, so databases that get this table from the upgrade
        // block for versions up to 10 need neither ALTER.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_chatLabel(" +
                "id INTEGER primary key autoincrement, " +       //数据库表的id
                "userId VARCHAR, " +                             //用户id
                "channelId VARCHAR, " +                         //主频道id
                "labels VARCHAR, " +                            //标签详情(即labelMap中的blockLabels, 可能需要转格式后再存进去)
                "actionType VARCHAR, " +                        //行为类型
                "actionCode VARCHAR, " +                        //行为码
                "actionParams VARCHAR, " +                      //行为参数
                "robotEvent VARCHAR, " +                        //机器人事件
                "labelAttr INTEGER default 0, " +                          //标签属性
                "buryPointValue VARCHAR, " +                    //埋点行为
                "picLabels VARCHAR)");                  //图片标签
    }

    /**
     * 存储每个满帧得分block中的未读数的用户ID和blockId
     * @param db
     */
    private void createTableT_ShowUnreadWithBlock(SQLiteDatabase db){
        // UNIQUE with ON CONFLICT REPLACE: a second insert for the same user and block deletes the
        // earlier row and inserts a new one with a new id, so each pair keeps one read state.
        // blockReadState is declared with a default but no type.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_unreadWithBlock(" +
                "id INTEGER primary key autoincrement, " +  // 数据库表的id
                "userId VARCHAR, " +                        // 用户id
                "blockId VARCHAR, " +                          // 满帧得分blcok的id
                "blockReadState DEFAULT 0 , " +                 // 0 代表还么读  1 已读
                "UNIQUE(userId,blockId) ON CONFLICT REPLACE)");
    }

    /**
     * 满帧得分的二级服务大类表和blcok的表的对应关系
     * @param db
     */
    private void createTableT_CategoryWithBlock(SQLiteDatabase db) {

        // UNIQUE(categoryId) with REPLACE keeps exactly one block per category; writing a new
        // blockId for a category replaces the old mapping row.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_categoryWithBlock(" +
                "id INTEGER primary key autoincrement, " +  //数据库表的id
                "categoryId VARCHAR, " +                    //二即服务大类的ID
                "blockId VARCHAR, " +                          //满帧得分blockid
                "UNIQUE(categoryId) ON CONFLICT REPLACE)");

    }

    /**
     * 储存满帧得分block的信息的得分表
     * @param db
     */
    private void createTableT_BlockInfo(SQLiteDatabase db) {
        // One row per blockId; reinserting a block replaces its whole row, including is_mute
        // (default 4), floorCode and blockExtra.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_blockInfo(" +
                "id INTEGER primary key autoincrement," +
                "blockId VARCHAR, " +           // 满帧得分推出的blockId
                "blockName VARCHAR, " +         // 满帧得分推出的blockname
                "blockImage VARCHAR, " +        // blcok的图片
                "blockType VARCHAR, " +         // 类型
                "blockAttr VARCHAR, " +         // 描述
                "blockSort VARCHAR, " +         // blockId 排序
                "blockFlag VARCHAR, " +         // 是否支持点赞
                "isSub VARCHAR, " +             // 是否支持订阅
                "is_mute INTEGER default 4,"+   // 会话是否免打扰
                "floorCode VARCHAR," +          // 楼层code
                "blockExtra VARCHAR," +        //扩展字段
                "UNIQUE(blockId) ON CONFLICT REPLACE)");
    }

    /**
     * Full current column list. Older databases reach the same shape through the t_conversation
     * ALTER steps in onUpgrade.
     */
    private void createTableT_Conversation(SQLiteDatabase db) {
        // No uniqueness constraint, so duplicate conversation rows are not prevented at the
        // database level.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_conversation(id INTEGER primary key autoincrement," +
                "loginId VARCHAR,conversationType VARCHAR," +
                "contactId VARCHAR,contactNo VARCHAR," +
                "channelId VARCHAR,sub_channelId VARCHAR,biz_channel_type VARCHAR," +
                "channelState VARCHAR,chartType VARCHAR," +
                "chatId VARCHAR,contactName VARCHAR," +
                "contactUrl VARCHAR,contactType VARCHAR,companyId VARCHAR," +
                "shopCode VARCHAR,detailUrl VARCHAR," +
                "isTop INTEGER," +
                "show_up INTEGER default 1," +
                "show_parent_id varchar default ''," +
                "show_description varchar default ''," +
                "is_leaf INTEGER default 1," +
                "show_num INTEGER," +
                "show_unread INTEGER default 1," +
                "category_type INTEGER default 0," +
                "category_id VARCHAR default ''," +
                "is_mute INTEGER default 4,"+
                "show_unread_count INTEGER default 0," +
                " channel_type VARCHAR," +
                " channel_title_anim VARCHAR," +
                " channel_child_type VARCHAR," +
                " channel_smart_associate VARCHAR," +
                " business_nav_switch VARCHAR,"+ // 导航开关 用于判断是否显示满帧得分的入口
                "selfShopCode VARCHAR)"); // 第三方自会话店铺code
    }

    private void createTableT_Message(SQLiteDatabase db) {
        // create_time and msgVersion are declared long, which SQLite treats with integer affinity.
        // read_flag, is_show_tip, msg_video_id and show_tip carry the same defaults as their
        // upgrade ALTERs.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_message(id INTEGER primary key autoincrement,loginId VARCHAR,contactNo VARCHAR,msgId VARCHAR,channelId VARCHAR,sub_channelId VARCHAR,deviceType VARCHAR,chatType VARCHAR,readType VARCHAR," +
                "content VARCHAR,contentOther VARCHAR,contentFlat VARCHAR,contentType VARCHAR,fromWhere VARCHAR," +
                "toWhere VARCHAR,chatId VARCHAR,companyId VARCHAR,msgType VARCHAR,headerUrl VARCHAR," +
                "create_time long,msgVersion long,read_flag INTEGER default 0,is_show_tip INTEGER default 0,msg_video_id VARCHAR default ''," +
                "show_tip VARCHAR default '')");
    }

    private void createTableT_Customer(SQLiteDatabase db) {
        // hasEvaluation defaults to 0 here and in its ALTER; customerId has no default here, while
        // the ALTER gives upgraded rows an empty string.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_customer(id INTEGER primary key autoincrement,userId VARCHAR ,chatId VARCHAR,companyId VARCHAR,userName VARCHAR," +
                "realName VARCHAR,nickName VARCHAR,status VARCHAR,departmentId VARCHAR,customerCardImg VARCHAR,canEvaluation VARCHAR,evaluationStar VARCHAR,evaluationSign VARCHAR,evaluationContent VARCHAR," +
                "hasEvaluation INTEGER DEFAULT 0, " +   // 是否已经评价
                "customerId VARCHAR)");                 // 对客主键id

    }

    private void createTableT_Pushmsg(SQLiteDatabase db) {
        // Carries every column that later upgrades add, so version 1 databases that get this table
        // during upgrade skip all t_pushmsg ALTERs.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_pushmsg(id INTEGER primary key autoincrement," +
                "loginId VARCHAR,msgId VARCHAR,channelId VARCHAR,msgType VARCHAR,msgTitle VARCHAR,msgContent VARCHAR," +
                "msgContent1 VARCHAR,msgImgs VARCHAR,msgAction VARCHAR,msgPath VARCHAR,msgParams VARCHAR,msgDetailLabel VARCHAR," +
                "msgExpiredLabel VARCHAR,msgDetailFlag VARCHAR,timeToLive VARCHAR,expiredMark VARCHAR,msgTemplet VARCHAR," +
                "expireTime VARCHAR,isExpired VARCHAR,readState VARCHAR,create_time long," +
                "msgExpand VARCHAR," +
                "remark VARCHAR," +
                "items VARCHAR," +
                "subscription_type INTEGER default 0," +
                "category_type INTEGER default 0,"+              // 二级服务后台消息查询类型
                "activityId VARCHAR,"+                          // 关闭按钮对应的活动id
                "yx_tp_mapExt VARCHAR)");                  // 扩展字段
    }

    private void createTableT_FriendInfo(SQLiteDatabase db) {
        // Includes the encode id, phone, auto nick and contact columns, so versions 1 and 2, which
        // create this table during upgrade, skip the friend ALTERs.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_friendInfo(id INTEGER primary key autoincrement,current_user_id VARCHAR," +
                "friend_id VARCHAR," +
                "group_id VARCHAR," +
                "group_name VARCHAR," +
                "create_time LONG," +
                "friend_nickname VARCHAR," +
                "friend_remarks_name VARCHAR," +
                "friend_pinyin_name VARCHAR," +
                "friend_remarks_pinyin_name VARCHAR," +
                "friend_portrait_url VARCHAR," +
                "friend_appcode VARCHAR," +
                "friend_relationship INTEGER," +
                "friend_is_added_me INTEGER," +
                "friend_is_in_contact INTEGER," +
                "friend_verification_info VARCHAR," +
                "friend_last_InfoTime LONG," +
                "friend_label VARCHAR," +
                "friend_from_type INTEGER," +
                "friend_type INTEGER," +
                "friend_sex INTEGER," +
                "friend_ebuy_number VARCHAR," +
                "friend_signature VARCHAR," +
                "friend_is_mute INTEGER," +
                "friend_add_me_readstate INTEGER," +
                "friend_encode_id varchar," +
                "friend_phone_number varchar," +
                "friend_auto_nick varchar," +
                "friend_contactName varchar," +       // 联系人列表
                "friend_contactFrom varchar)");     // 联系人来源
    }

    private void createTableT_FriendMessage(SQLiteDatabase db) {
        // fd_msg_version is included so tables created during upgrade from versions 1 and 2 need
        // no ALTER.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_friendMessage(id INTEGER primary key autoincrement,fd_msg_id VARCHAR," +
                "friend_id VARCHAR,current_user_id VARCHAR,fd_msg_direction VARCHAR,fd_msg_content VARCHAR," +
                "fd_msg_type VARCHAR,fd_msg_send_state INTEGER,fd_msg_time LONG,fd_msg_read_state INTEGER," +
                "fd_msg_url VARCHAR,fd_ims_height INTEGER,fd_ims_width INTEGER,fd_msg_version LONG)");

    }

    private void createTableT_PointConversation(SQLiteDatabase db) {
        // UNIQUE(current_user_id, contact_id) with REPLACE keeps one row per contact for each
        // user; saving an existing pair replaces the old row and gives it a new id.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_pointConversation (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "current_user_id VARCHAR," +
                "contact_id VARCHAR," +
                "contact_type VARCHAR," +
                "contact_nickname VARCHAR," +
                "contact_remarks_name VARCHAR," +
                "contact_portrait_url VARCHAR," +
                "contact_appcode VARCHAR," +
                "last_msg_id VARCHAR," +
                "draft_content VARCHAR," +
                "unread_msg_count INTEGER," +
                "chat_state INTEGER," +
                "chat_type VARCHAR," +
                "contact_lastupdate_time LONG," +
                "last_msg_content VARCHAR," +
                "last_msg_time LONG,last_msg_state INTEGER,last_msg_type INTEGER,last_msg_direct INTEGER," +
                "last_msg_nickname VARCHAR," +      // 发送消息昵称，群聊用
                "is_disable INTEGER," +
                "os_shop_id VARCHAR," +
                "queue_num INTEGER," +
                "is_top INTEGER," +
                "is_mute INTEGER," +
                "group_user_read_seq VARCHAR," +        // 获取群用户最后读的消息seq
                "group_has_at VARCHAR," +   // 判断有用户是否@我
                "group_user_num INTEGER," + // 群用户数量
                "group_role INTEGER," +     // 群角色
                "UNIQUE(current_user_id,contact_id) ON CONFLICT REPLACE" +
                ");");
    }

    //用户表，展示时所需信息
    private void createTableT_UserInfo(SQLiteDatabase db) {
        // No IF NOT EXISTS, so this throws if the table exists. In onUpgrade it runs only for
        // versions 1 and 2, and any error there is caught by the upgrade's handler.
        db.execSQL("CREATE TABLE t_userInfo (" +
                "id integer PRIMARY KEY AUTOINCREMENT," +
                "user_id varchar," +
                "nickname varchar," +
                "remarks_name varchar," +
                "portrait_url varchar," +
                "label varchar," +
                "type integer," +
                "sex integer," +
                "signature varchar," +
                "contact_version varchar," +
                "group_version varchar," +
                "room_version varchar," +
                "msg_version varchar" +
                ")");

    }

    private void createTableT_GroupMember(SQLiteDatabase db) {
        // group_member_state defaults to 0 and group_member_isForbidden_talk to '0'; nothing stops
        // duplicate members at the database level.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupMember" +
                "(id INTEGER primary key autoincrement," +
                "current_user_id varchar," +
                "group_id VARCHAR," +
                "friend_id VARCHAR," +
                "group_member_nickname varchar," +
                "group_member_username varchar," +
                "group_member_pinyin_letters varchar," +
                "group_member_portrait_url varchar," +
                "group_member_role INTEGER," +
                "group_member_appcode varchar," +
                "group_member_create_time long," +
                "group_member_state integer default 0," +
                "group_member_add_type integer," +
                "group_member_isForbidden_talk varchar default '0')");

    }


    private void createTableT_GroupInfo(SQLiteDatabase db) {

        // Includes group_welcome, group_intro, group_catalog_id, group_history_switch and
        // group_msg_notice, so databases given this table during upgrade skip the group-info
        // ALTERs that start at 16.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupInfo" +
                "(id INTEGER primary key autoincrement," +
                "current_user_id varchar," +
                "group_id VARCHAR," +
                "group_nick_name VARCHAR," +
                "group_portrait_url varchar," +
                "group_my_nick_name varchar," +
                "group_notice varchar," +   // 群公告
                "group_msg_notice INTEGER," +   // 是否开启群公告推送
                "group_welcome varchar," + // 设置群公告 此属性为公告内容
                " group_catalog_id varchar," + // 群目录树
                "group_history_switch varchar," +  //是否显示群历史消息
                " group_mute INTEGER," +  //是否免打扰
                "group_isTop INTEGER," +   //是否置顶
                "group_create_time long," +
                "group_signal varchar," +
                "group_level integer," +
                "group_label varchar," +
                "group_state integer," +   // 1正常 0 不在群了
                "group_appcode varchar," +
                "group_notice_changed_time long," +
                "group_msg_version varchar," +
                "group_versions varchar," +
                "group_server_versions varchar," +
                "group_update_time long," +
                "group_in_address_book varchar default '0'," +
                "group_type INTEGER," +  //群类型
                " group_dismiss varchar default '0'," +   // 与存设计一致，0标识未解散，1标识已经解散
                " group_is_forbidden_talk varchar default '0'," +    // 群是否开启全面禁言
                " group_quit varchar default '0'," +      // 与存设计一致，1未退出，0标识已退出
                " group_user_num varchar default '0'," +    // 群用户数量
                " group_read_msg_version LONG," +        // 群阅读的消息版本号 与设计一致 0 为返回消息全部已读
                "group_member_version varchar default '0'," +   // 群用户版本号
                " group_notice_state INTEGER default 0,"+   //当前群公告是否已被用户阅读
                " yx_group_current_maxMsgSeq varchar," +        // 最大seq
                "group_intro varchar)");                   //群快捷回复语

    }

    private void createTableT_GroupMessage(SQLiteDatabase db) {
        // group_msg_delete marks deletion with a flag (0 kept, 1 deleted) rather than removing
        // rows. is_show_tip and show_tip are included for tables created during upgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_new_groupMessage" +
                "(id INTEGER primary key autoincrement," +
                "current_user_id varchar," +
                "group_id VARCHAR," +
                "group_msg_id VARCHAR," +
                "friend_id varchar," +
                "group_msg_direction INTEGER," +   // 发送消息为0  收到消息为1
                "group_msg_content varchar," +
                "group_msg_type INTEGER," +
                "group_msg_send_state INTEGER," +
                "group_msg_time varchar," +
                "group_msg_read_state integer ," +
                "group_file_url varchar," +
                "group_ims_height integer ," +
                "group_ims_width integer," +
                "group_msg_version long," +
                "group_msg_delete integer default 0," +   //群聊消息 已确定用 标记位0 未删除  1为删除
                "group_app_code varchar," +
                "group_atusers varchar, " +     // 提了谁
                "is_show_tip INTEGER default 0," +
                "show_tip VARCHAR default '')");

    }

    /**
     * 订阅表（消息通知 订阅消息）
     *
     * @param db
     */
    private void createTableT_Subscription(SQLiteDatabase db) {
        // Created with IF NOT EXISTS because the upgrade block for versions up to 8 may call it
        // again.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_subscription" +
                "(id INTEGER primary key autoincrement," +
                "current_user_id varchar," +
                "subscription_code VARCHAR," +
                "subscription_type integer," +
                "subscription_type_name VARCHAR," +
                "subscription_nickname VARCHAR," +
                "subscription_des varchar," +
                "subscription_portrait_url varchar," +
                "subscription_lastupdate_time long," +
                "unread_show_type INTEGER," +
                "subscription_state INTEGER," +
                "category_id varchar," +
                "category_type integer," +  // 即通道消息，及通道二级菜单 小贴士
                "delete_state integer," +   // 0正常  1为删除
                "shop_code varchar," +      // 所属店铺id
                "subscription_tag varchar)");

    }

    /**
     * 免打扰表
     *
     * @param db
     */
    private void createTableT_MuteUsers(SQLiteDatabase db) {
        // Wrapped in its own try, so a failure here is only logged and onCreate, or the upgrade
        // step, continues with the next table.
        try {
            // UNIQUE(mute_user_id, mute_item_code) with REPLACE keeps a single mute flag per user
            // and item; a new write replaces the old row.
            db.execSQL("CREATE TABLE IF NOT EXISTS t_mute_users" +
                    "(id INTEGER primary key autoincrement," +
                    "mute_user_id varchar," +
                    "mute_item_code VARCHAR," +
                    "is_mute integer," +        // 0 取消免打扰  1设置 免打扰
                    "UNIQUE (mute_user_id,mute_item_code) ON CONFLICT REPLACE " +
                    ")");
        } catch (Exception e) {
            // Logged without rethrowing; the caller does not learn that the table is missing.
            SuningLog.e(TAG, "createTableT_MuteUsers exception");
        }
    }

    /**
     * 已读未读表（通道消息 ）
     *
     * @param db
     */
    private void createTableT_Read(SQLiteDatabase db) {
        // Like the mute table, errors stay inside this method so the caller goes on.
        try {
            // One stored msg_version per user and channel: inserting the same pair again replaces
            // the earlier row.
            db.execSQL("CREATE TABLE IF NOT EXISTS t_read" +
                    "(id INTEGER primary key autoincrement," +
                    " userId VARCHAR," +                 // 用户登录id
                    " channelId VARCHAR," +              // 频道id
                    " msg_version VARCHAR," +            // 消息版本号
                    "UNIQUE (userId,channelId) ON CONFLICT REPLACE " +
                    ")");
        } catch (Exception e) {
            // Failure is only logged; later reads or writes on t_read would then fail on their
            // own.
            SuningLog.e(TAG, "createTableT_Read exception");
        }
    }

    /**
     * 群聊范围查询表
     *
     * @param db
     */
    private void createTableT_GroupMessageSection(SQLiteDatabase db) {
        // Stores an anchor and the shown min and max seq per user and group; there is no
        // uniqueness constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_group_message_section" +
                "(id INTEGER primary key autoincrement," +
                " current_user_id varchar," +
                " group_id VARCHAR," +
                " group_msg_section VARCHAR," +
                " anchor LONG," +
                " max_view_seq VARCHAR," +   // 展示最大seq
                " min_view_seq VARCHAR)");   // 展示最小seq

    }

    /**
     * 红包雨表
     *
     * @param db
     */
    private void createTableT_RedPacketRainInfo(SQLiteDatabase db) {
        // activity_status defaults to 0; times are stored as varchar rather than integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_red_packet_rainInfo" +
                "(id INTEGER primary key autoincrement," +
                " current_user_id varchar," +
                " group_id VARCHAR," +
                " activity_code VARCHAR," +
                "time_period_code varchar," +
                "preheat_start_time varchar," +
                "start_time varchar," +
                "end_time varchar," +
                "deal_type varchar," +
                "activity_status integer default 0)");

    }

    /**
     * 公众号
     *
     * @param db
     */
    private void createTableT_Offical(SQLiteDatabase db) {
        // Includes shop id, background image and third-party id, so databases getting this table
        // during upgrade from 18 or below skip the ALTER block for 19.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_offical" +
                "(id INTEGER primary key autoincrement," +
                "yx_official_name varchar," +
                "yx_official_image varchar," +
                "yx_official_feed_id varchar," +
                "yx_official_feed_type varchar," +
                "yx_official_description varchar," +
                "yx_official_shop_id varchar," +      //领域编码
                "yx_official_bg_image varchar," +    // 背景图片
                "yx_official_third_party_id varchar," +         // 第三方卖场id
                "yx_official_show_num integer default 0)");

    }

    /**
     * 会话置顶 表
     *
     * @param db
     */
    private void createTableT_MsgTop(SQLiteDatabase db) {
        // One row per pinned channel for a user with a creation time; duplicate pins are not
        // blocked at the database level.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_msg_top" +
                "(id INTEGER primary key autoincrement," +
                "current_user_id varchar," +
                "channelId VARCHAR," +      // 频道id，单/群聊为contactId
                "yx_create_time long)");

    }

    /**
     * 常用语和招呼语
     *
     * @param db
     */
    private void createTableT_CommonMsg(SQLiteDatabase db) {
        // Newest table; IF NOT EXISTS lets the upgrade block for versions up to 27 call it safely
        // alongside onCreate.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_common_msg" +
                "(id INTEGER primary key autoincrement, " +
                "current_user_id varchar, " +
                "yx_common_update_time long, " +
                "yx_common_msg varchar)");
    }
}
