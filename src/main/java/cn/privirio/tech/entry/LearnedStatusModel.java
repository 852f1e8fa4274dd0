/*
 * Holds two plain int counts, learned_num and need_num. Both default to 0 until set, and any
 * comparison between them is left to callers.
 */
package cn.privirio.tech.entry;

/**
 * 判断是否完成指定课程
 */
public class LearnedStatusModel {

    /**
     * learned_num : 6
     * need_num : 6
     */

    private int learned_num;
    private int need_num;

    public int getLearned_num() {
        return learned_num;
    }

    public void setLearned_num(int learned_num) {
        this.learned_num = learned_num;
    }

    public int getNeed_num() {
        return need_num;
    }

    public void setNeed_num(int need_num) {
        this.need_num = need_num;
    }
}
