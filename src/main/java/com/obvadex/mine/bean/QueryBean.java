/*
 * Exposes score read-only; without a setter it stays 0 unless it is filled reflectively.
 */
package com.obvadex.mine.bean;

/**
 * 积分查询结果 (xtasks/score/query)
 */
public class QueryBean {
    private int score;

    public int getScore() {
        return score;
    }
}
