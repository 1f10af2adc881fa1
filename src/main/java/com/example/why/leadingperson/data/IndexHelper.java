/*
 * Maps each fitness test item to its fixed help text through a switch over the SportType enum. The
 * text comes back as a plain string, with no lookup or formatting.
 */
package com.example.why.leadingperson.data;

/**
 * 体质测试各项目的说明文字（填写成绩时展开显示）
 */
public class IndexHelper {

    public enum SportType {
        WEIGHT_INDEX,
        LUNG_CAPACITY,
        FIFTY_METER_RUN,
        SIT_AND_REACH,
        ONE_MINUTE_ROPE_SKIPPING,
        ONE_MINUTE_SIT_UP,
        FIFTY_EIGHT_SHUFFLE_RUN,
        STANDING_LONG_JUMP,
        /**
         * One constant covers two tests that differ by sex, so its help text describes both of
         * them.
         */
        CHINNING_MALE_AND_ONE_MINUTE_SIT_UP_FEMALE,
        EIGHT_HUNDRED_ONE_THOUSAND_METER_RUN
    }

    /**
     * Each constant returns its own text. The default branch runs only for a constant with no case
     * here and then yields an empty string. Passing null throws NullPointerException, because a
     * switch on a null enum fails before any case is tested.
     */
    public static String getTypeData(SportType type) {
        switch (type) {
            case WEIGHT_INDEX:
                return "体重指数(BMI)=体重(千克)/身高(米)的平方，反映身体匀称度。请填写计算结果，保留一位小数。";
            case LUNG_CAPACITY:
                return "肺活量：深吸气后尽力呼出的最大气量，反映肺的容积和扩张能力。测两次取最大值，单位毫升。";
            case FIFTY_METER_RUN:
                return "50米跑：站立式起跑，反映速度和灵敏素质。测一次，单位秒，保留一位小数。";
            case SIT_AND_REACH:
                return "坐位体前屈：两腿伸直，上体前屈，两手沿测试板向前推，反映柔韧性。测两次取最大值，单位厘米。";
            case ONE_MINUTE_ROPE_SKIPPING:
                return "一分钟跳绳：一分钟内跳绳的次数，反映协调性和耐力。单位个。";
            case ONE_MINUTE_SIT_UP:
                return "一分钟仰卧起坐：一分钟内完成的次数，反映腰腹肌力量。单位个。";
            case FIFTY_EIGHT_SHUFFLE_RUN:
                return "50米×8往返跑：在50米跑道上往返跑4次，反映耐力素质。单位分·秒。";
            case STANDING_LONG_JUMP:
                return "立定跳远：双脚原地起跳，量起跳线到最近着地点的距离，反映下肢爆发力。测三次取最好成绩，单位厘米。";
            case CHINNING_MALE_AND_ONE_MINUTE_SIT_UP_FEMALE:
                return "男生引体向上：正手握杠，引体至下颌超过横杠为完成一次，单位个；女生一分钟仰卧起坐：一分钟内完成的次数，单位个。";
            case EIGHT_HUNDRED_ONE_THOUSAND_METER_RUN:
                return "男生1000米跑、女生800米跑：站立式起跑，反映耐力素质。单位分·秒。";
            default:
                return "";
        }
    }
}
