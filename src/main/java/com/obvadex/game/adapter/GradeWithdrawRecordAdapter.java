/*
 * Shows the withdrawal log as a list: BaseQuickAdapter inflates game_cash_record_item for each
 * GameCashRecord and calls convert to fill it.
 */
package com.obvadex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.game.R;
import com.obvadex.game.bean.GameCashRecord;

import java.util.List;

/**
 * The withdrawal log: one row per record with its money, time and status.
 */
public class GradeWithdrawRecordAdapter extends BaseQuickAdapter<GameCashRecord, BaseViewHolder> {

    public GradeWithdrawRecordAdapter(List<GameCashRecord> list) {
        super(R.layout.game_cash_record_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCashRecord record) {
        // The money goes in as a double argument to the game_yuan string format, and time and
        // status are shown as the record holds them; setText returns the holder, so the calls
        // chain.
        holder.setText(R.id.tv_money, getContext().getString(R.string.game_yuan, record.getMoney()))
                .setText(R.id.tv_time, record.getCreatedAt())
                .setText(R.id.tv_status, record.getStatusText());
    }
}
