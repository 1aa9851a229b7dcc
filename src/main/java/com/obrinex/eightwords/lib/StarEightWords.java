/*
 * Keeps a fixed, in-code list of birth records in step with the history table of the app database.
 * insertStarList merges the list into the table, matching rows on all four fields, and gives them
 * fresh sortkeys above the current maximum. deleteStarList removes table rows by name alone. Each
 * method creates and closes its own DBHelper, and both print and swallow any exception.
 */
package com.obrinex.eightwords.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrinex.eightwords.db.DBConstants;
import com.obrinex.eightwords.db.DBHelper;

public class StarEightWords {

    /**
     * Each row is read by index: 0 name, 1 birth date as year/month/day, 2 time label with a clock
     * range, 3 sex. Only these four are stored, so any extra entry in a row is ignored. The same
     * texts serve as lookup keys, so editing an entry here makes insertStarList add a new record
     * and leave the old one in place.
     */
    private String[][] starlist = {
            {"馬英九", "1950/07/13", "未 (13:00 - 15:00)", "男"},
            {"陳水扁", "1951/02/18", "申 (15:00 - 17:00)", "男"},
            {"蔡英文", "1956/08/31", "巳 (09:00 - 11:00)", "女"},
            {"李光耀", "1923/09/16", "寅 (03:00 - 05:00)", "男"},
            {"李登輝", "1923/01/05", "寅 (03:00 - 05:00)", "男"},
            {"連　戰", "1936/08/27", "戌 (19:00 - 21:00)", "男"},
            {"宋楚瑜", "1942/03/16", "酉 (17:00 - 19:00)", "男"},
            {"許信良", "1941/05/27", "午 (11:00 - 13:00)", "男"},
            {"蔣經國", "1909/05/07", "午 (11:00 - 13:00)", "男"},
            {"鄧小平", "1904/08/22", "早子 (00:00 - 01:00)", "男"},
            {"朱溶基", "1928/10/22", "卯 (05:00 - 07:00)", "男"},
            {"胡耀邦", "1915/12/26", "早子 (00:00 - 01:00)", "男"},
            {"張學良", "1901/06/04", "早子 (00:00 - 01:00)", "男"},
            {"林　彪", "1907/12/05", "寅 (03:00 - 05:00)", "男"},
            {"溥　儀", "1906/02/07", "午 (11:00 - 13:00)", "男"},
            {"葉利欽", "1931/02/01", "午 (11:00 - 13:00)", "男"},
            {"昂山素姬", "1945/06/19", "辰 (07:00 - 09:00)", "女"},
            {"陳　毅", "1901/08/26", "辰 (07:00 - 09:00)", "男"},
            {"安子介", "1912/06/26", "卯 (05:00 - 07:00)", "男"},
            {"曾蔭權", "1944/10/07", "未 (13:00 - 15:00)", "男"},
            {"唐英年", "1952/09/06", "辰 (07:00 - 09:00)", "男"},
            {"梁振英", "1954/08/12", "丑 (01:00 - 03:00)", "男"},
            {"董浩雲 (董建華之父)", "1912/09/28", "辰 (07:00 - 09:00)", "男"},
            {"董建華", "1937/07/07", "巳 (09:00 - 11:00)", "男", ""},
            {"黃　霑", "1942/03/24", "酉 (17:00 - 19:00)", "男"},
            {"杜汶澤", "1972/06/08", "申 (15:00 - 17:00)", "男"},
            {"馬榮成", "1961/01/16", "戌 (19:00 - 21:00)", "男"},
            {"黃玉郎", "1950/03/27", "卯 (05:00 - 07:00)", "男"},
            {"成　龍", "1954/04/07", "酉 (17:00 - 19:00)", "男"},
            {"陳志雲", "1959/12/20", "亥 (21:00 - 23:00)", "男"},
            {"謝婷婷", "1982/09/07", "丑 (01:00 - 03:00)", "女"},
            {"謝霆鋒", "1980/08/29", "寅 (03:00 - 05:00)", "男"},
            {"張栢芝", "1980/05/24", "酉 (17:00 - 19:00)", "女"},
            {"謝振軒(謝霆鋒大仔)", "2007/08/02", "亥 (21:00 - 23:00)", "男"},
            {"謝振南(謝霆鋒二仔)", "2010/05/12", "亥 (21:00 - 23:00)", "男"},
            {"郭富城", "1965/10/26", "申 (15:00 - 17:00)", "男"},
            {"熊黛林", "1980/10/10", "午 (11:00 - 13:00)", "女"},
            {"梁朝偉", "1962/06/27", "辰 (07:00 - 09:00)", "男"},
            {"劉嘉玲", "1965/12/08", "辰 (07:00 - 09:00)", "女"},
            {"黎　明", "1966/12/11", "巳 (09:00 - 11:00)", "男"},
            {"樂基兒", "1980/08/22", "寅 (03:00 - 05:00)", "女"},
            {"劉德華", "1961/09/27", "戌 (19:00 - 21:00)", "男"},
            {"朱麗倩", "1966/04/06", "亥 (21:00 - 23:00)", "女"},
            {"鄭少秋", "1947/02/24", "卯 (05:00 - 07:00)", "男"},
            {"沈殿霞", "1945/07/21", "丑 (01:00 - 03:00)", "女"},
            {"鄭欣宜", "1987/05/30", "未 (13:00 - 15:00)", "女"},
            {"關之琳", "1962/09/24", "申 (15:00 - 17:00)", "女"},
            {"舒　淇", "1976/04/16", "卯 (05:00 - 07:00)", "女"},
            {"李連傑", "1963/04/26", "辰 (07:00 - 09:00)", "男"},
            {"梅艷芳", "1963/10/10", "酉 (17:00 - 19:00)", "女"},
            {"周星弛", "1962/06/22", "辰 (07:00 - 09:00)", "男"},
            {"鄧麗君", "1953/03/14", "巳 (09:00 - 11:00)", "女"},
            {"張國榮", "1958/09/12", "亥 (21:00 - 23:00)", "男"},
            {"楊穎 (Angelababy)", "1989/02/28", "巳 (09:00 - 11:00)", "女"},
            {"林海峰", "1942/06/19", "申 (15:00 - 17:00)", "男"},
            {"張曼玉", "1964/09/20", "酉 (17:00 - 19:00)", "女"},
            {"蔡卓妍", "1982/11/22", "丑 (01:00 - 03:00)", "女"},
            {"鍾欣桐", "1981/01/12", "丑 (01:00 - 03:00)", "女"},
            {"崔　健", "1961/08/02", "寅 (03:00 - 05:00)", "男"},
            {"陳百強", "1958/09/07", "酉 (17:00 - 19:00)", "男"},
            {"蒼井空", "1983/11/11", "亥 (21:00 - 23:00)", "女"},
            {"飯島愛", "1972/10/31", "午 (11:00 - 13:00)", "女"},
            {"王力宏", "1976/05/17", "申 (15:00 - 17:00)", "男"},
            {"任賢齊", "1966/06/23", "巳 (09:00 - 11:00)", "男"},
            {"吳宗憲", "1962/09/26", "寅 (03:00 - 05:00)", "男"},
            {"何潤東", "1975/09/13", "早子 (00:00 - 01:00)", "男"},
            {"李宗盛", "1958/07/19", "卯 (05:00 - 07:00)", "男"},
            {"周杰倫", "1979/01/18", "戌 (19:00 - 21:00)", "男"},
            {"陶　喆", "1969/07/11", "早子 (00:00 - 01:00)", "男"},
            {"徐熙媛 (大S)", "1976/08/13", "亥 (21:00 - 23:00)", "女"},
            {"徐熙娣 (小S)", "1978/06/14", "未 (13:00 - 15:00)", "女"},
            {"許曦文 (小S大女兒)", "2006/01/16", "酉 (17:00 - 19:00)", "女"},
            {"許韶恩 (小S二女兒)", "2007/11/24", "亥 (21:00 - 23:00)", "女"},
            {"徐若瑄", "1975/03/19", "午 (11:00 - 13:00)", "女"},
            {"王心凌", "1982/09/05", "午 (11:00 - 13:00)", "女"},
            {"林心如", "1976/01/27", "辰 (07:00 - 09:00)", "女"},
            {"林志玲", "1974/11/29", "卯 (05:00 - 07:00)", "女"},
            {"王心凌", "1982/09/05", "午 (11:00 - 13:00)", "女"},
            {"林嘉欣", "1978/08/17", "午 (11:00 - 13:00)", "女"},
            {"張惠妹", "1972/08/09", "巳 (09:00 - 11:00)", "女"},
            {"王祖賢", "1967/01/31", "亥 (21:00 - 23:00)", "女"},
            {"Makiyo", "1984/06/12", "巳 (09:00 - 11:00)", "女"},
            {"林青霞", "1954/11/03", "酉 (17:00 - 19:00)", "女"},
            {"張艾嘉", "1953/07/21", "寅 (03:00 - 05:00)", "女"},
            {"白冰冰", "1955/05/17", "亥 (21:00 - 23:00)", "女"},
            {"范冰冰", "1981/09/16", "未 (13:00 - 15:00)", "女"},
            {"李冰冰", "1975/02/27", "寅 (03:00 - 05:00)", "女"},
            {"周　迅", "1976/10/18", "寅 (03:00 - 05:00)", "女"},
            {"鞏　俐", "1965/12/31", "卯 (05:00 - 07:00)", "女"},
            {"阮玲玉", "1910/06/03", "戌 (19:00 - 21:00)", "女"},
            {"瓊　瑤", "1938/04/20", "丑 (01:00 - 03:00)", "女"},
            {"張愛玲", "1920/09/30", "午 (11:00 - 13:00)", "女"},
            {"小布什", "1946/07/06", "辰 (07:00 - 09:00)", "男"},
            {"何鴻燊", "1921/11/25", "巳 (09:00 - 11:00)", "男"},
            {"奥巴馬", "1961/08/04", "戌 (19:00 - 21:00)", "男"},
            {"達賴喇嘛 十四世", "1933/12/18", "早子 (00:00 - 01:00)", "男"},
            {"克林頓", "1946/08/19", "卯 (05:00 - 07:00)", "男"},
            {"老布什", "1924/06/12", "午 (11:00 - 13:00)", "男"},
            {"查爾斯", "1948/11/14", "巳 (09:00 - 11:00)", "男"},
            {"戴安娜", "1961/07/01", "戌 (19:00 - 21:00)", "女"},
            {"希臘船王奧納西斯", "1906/01/15", "午 (11:00 - 13:00)", "男"},
            {"瑪麗蓮夢露", "1926/06/01", "巳 (09:00 - 11:00)", "女"},
            {"英伊麗莎白女王", "1930/08/21", "巳 (09:00 - 11:00)", "女"},
            {"英格麗褒曼", "1915/08/29", "午 (11:00 - 13:00)", "女"},
            {"比爾蓋茨", "1955/10/29", "亥 (21:00 - 23:00)", "男"},
            {"Steve Jobs", "1955/02/24", "卯 (05:00 - 07:00)", "男"}
    };

    /**
     * Context passed to the DBHelper created in each call.
     */
    private Context appContext;

    public StarEightWords(Context ctx) {
        appContext = ctx;
    }

    /**
     * Deletes every history row whose name equals any list name, whatever its date, time or sex,
     * and however the row was added. It runs one delete per list row; a name with no rows in the
     * table deletes nothing.
     */
    public void deleteStarList() {
        try {
            DBHelper oDBHelper = new DBHelper(appContext, DBConstants.DB_NAME,
                    DBConstants.DB_VERSION);

            SQLiteDatabase db_w = oDBHelper.getWritableDatabase();

            for (int i = 0; i < starlist.length; i++) {
                String where = "name=?";
                String[] whereArgs = {starlist[i][0]};
                db_w.delete(DBConstants.TABLE_HIST, where, whereArgs);
            }

            db_w.close();
            oDBHelper.close();

        } catch (Exception e) {
            // Errors are only printed; deletes already done are kept, since no transaction wraps
            // them.
            e.printStackTrace();
        }
    }

    /**
     * Merges the list into the history table and gives every list row a new sortkey above all
     * existing ones, with the first list row getting the largest. A matching row only has its
     * sortkey updated; anything else is inserted. Example: with a highest stored sortkey of 7 and
     * N list rows, the last row gets 8 and the first gets 7+N.
     */
    public void insertStarList() {
        try {
            DBHelper oDBHelper = new DBHelper(appContext, DBConstants.DB_NAME,
                    DBConstants.DB_VERSION);

            // Stays 0 on an empty table, so numbering then starts at 1.
            int sortkey = 0;
            SQLiteDatabase db_r = oDBHelper.getReadableDatabase();
            // Descending order with a limit of one fetches only the current maximum sortkey.
            Cursor cursor = db_r.query(DBConstants.TABLE_HIST, new String[]{
                            "sortkey"}, null, null, null, null, "sortkey desc",
                    "1");

            if (cursor.moveToNext()) {
                sortkey = cursor
                        .getInt(cursor.getColumnIndex("sortkey"));
            }

            // start right after the highest stored sortkey
            sortkey++;

            cursor.close();

            // Separate handles for inserts and updates come from the same helper as db_r, which is
            // still queried inside the loop.
            SQLiteDatabase db_w = oDBHelper.getWritableDatabase();
            SQLiteDatabase db_u = oDBHelper.getWritableDatabase();

            // Walks the list backwards, so that as sortkey climbs each step, earlier list rows end
            // up with larger keys.
            for (int i = starlist.length - 1; i >= 0; i--) {
                String[] cols = {"id", "name", "bdate", "btime", "sex"};
                // A record counts as present only when all four fields match exactly. An entry
                // listed twice is inserted on its first encounter, then found on its second and
                // given that later, higher sortkey.
                String where = "name=? AND bdate=? AND btime=? AND sex=?";
                String[] whereArgs = {starlist[i][0], starlist[i][1],
                        starlist[i][2], starlist[i][3]};

                cursor = db_r.query(DBConstants.TABLE_HIST, cols, where, whereArgs,
                        null, null, null, null);

                ContentValues values;

                // Only the first matching row is updated; if the table holds several identical
                // rows, the others keep their old sortkey.
                if (cursor.moveToNext()) {
                    // update
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    values = new ContentValues();
                    values.put("sortkey", sortkey);

                    where = "id=?";
                    // The id is formatted as decimal text for the bound where argument.
                    whereArgs = new String[]{String.format("%d", id)};
                    db_u.update(DBConstants.TABLE_HIST, values, where, whereArgs);

                } else {
                    // A new row gets the current sortkey plus the four list fields; its id comes
                    // from autoincrement.
                    values = new ContentValues();
                    values.put("sortkey", sortkey);
                    values.put("name", starlist[i][0]);
                    values.put("bdate", starlist[i][1]);
                    values.put("btime", starlist[i][2]);
                    values.put("sex", starlist[i][3]);

                    // SQLiteDatabase.insert reports failure by returning -1 rather than throwing,
                    // so a failed insert does not reach the catch below.
                    db_w.insert(DBConstants.TABLE_HIST, null, values);
                }

                // Advanced for every list row, matched or inserted, so the keys stay consecutive
                // across the whole list.
                sortkey++;

                // Closed on each pass, before the next query reassigns the cursor variable.
                cursor.close();
            }

            db_u.close();
            db_w.close();
            db_r.close();
            oDBHelper.close();

        } catch (Exception e) {
            // Any exception is printed and swallowed. With no transaction, rows written before it
            // remain, and the list may be left partly renumbered.
            e.printStackTrace();
        }
    }

}
