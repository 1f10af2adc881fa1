/*
 * Feeds a RecyclerView with one header row followed by one row per evaluation in the wrapped
 * Evaluation data. The header shows the overall score as stars and a text. It also hosts two
 * drop-down selectors, type in a 4-column grid and score in a 3-column grid, and their picks are
 * relayed to OnItemClickListener with kind 0 or 1. Each row shows the author, time, text, photos
 * and any reply, and its reply button reports the list index to OnReplyButtonClick. Adapter
 * position 0 is always the header, and position n maps to list index n - 1.
 */
package com.example.why.leadingperson.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.bean.Evaluation;
import com.example.why.leadingperson.utils.DeviceUtil;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.TimeUtils;
import com.github.library.bubbleview.BubbleTextView;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class EvaluationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    private Context ctx;
    /**
     * May be null. The header and count paths guard against that, and row binding relies on
     * getItemCount reporting no rows unless data and its list are present.
     */
    private Evaluation datas;
    private String username;
    private List<String> scoreString;
    private List<String> typeString;

    private OnItemClickListener mListener;
    private OnReplyButtonClick onReplyButtonClick;

    private View headerView;
    /**
     * Set after the first header bind so the two inner adapters and item decorations are attached
     * only once. addItemDecoration stacks decorations, so rebinding without this flag would add
     * the offsets again each time.
     */
    private boolean isLoaded = false;

    private boolean isRefresh = false;//用来判断item数据是不是刚进页面

    public EvaluationRecyclerViewAdapter(Context ctx, Evaluation datas, String username, List<String> typeString, List<String> scoreString) {
        this.ctx = ctx;
        this.mLayoutInflater = LayoutInflater.from(ctx);
        this.datas = datas;
        this.username = username;
        this.typeString = typeString;
        this.scoreString = scoreString;
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * getItemViewType yields only TYPE_NORMAL or TYPE_HEADER, so the null return is not reached
     * for this adapter's own positions.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_NORMAL:
                View view = mLayoutInflater.inflate(R.layout.item_recyclerview_evaluation_content, parent, false);
                return new MyHolder(view);
            case TYPE_HEADER:
                headerView = mLayoutInflater.inflate(R.layout.item_recyclerview_evaluation_header, parent, false);
                return new HeaderViewHolder(headerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {

            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            // Missing data counts as score 0, which sets zero stars and matches no text case.
            int score = datas != null && datas.getData() != null ? datas.getData().getScore() : 0;
            // Integer halving turns the score into stars, so 8 gives 4 and an odd 7 gives 3.
            headerHolder.ratingBar.setStar(score / 2);

            // Only the even scores 2, 4, 6, 8 and 10 set a text. Any other value leaves
            // tvEvaluation showing whatever it held before.
            switch (score) {
                case 2:
                    headerHolder.tvEvaluation.setText("非常不满意,各方面都很差");
                    break;
                case 4:
                    headerHolder.tvEvaluation.setText("不满意,比较差");
                    break;
                case 6:
                    headerHolder.tvEvaluation.setText("一般,还需改善");
                    break;
                case 8:
                    headerHolder.tvEvaluation.setText("比较满意,仍可改善");
                    break;
                case 10:
                    headerHolder.tvEvaluation.setText("非常满意,无可挑剔");
                    break;
                default:
            }

            // Opening one drop-down always hides the other first, so at most one of rgType and
            // rgScore is visible. A second tap on the same label toggles it closed.
            headerHolder.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerHolder.rgScore.setVisibility(View.GONE);
                    int visibility = headerHolder.rgType.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    headerHolder.rgType.setVisibility(visibility);
                }
            });

            headerHolder.tvScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    headerHolder.rgType.setVisibility(View.GONE);
                    int visibility = headerHolder.rgScore.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                    headerHolder.rgScore.setVisibility(visibility);
                }
            });

            if (!isLoaded) {
                RadioSelectRecyclerviewAdapter mType = new RadioSelectRecyclerviewAdapter(ctx, typeString);
                mType.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String text, int position) {
                        // mListener is read at click time, so it may be set after binding. Type
                        // picks are reported with kind 0 and score picks with kind 1, together
                        // with the text and position the inner adapter supplies.
                        if (mListener != null)
                            mListener.onItemClick(0, text, position);
                        headerHolder.tvType.setText(text);
                        // The picked label replaces the header text and takes the same accent
                        // colour used for the reply prefix, marking an active selection.
                        headerHolder.tvType.setTextColor(Color.parseColor("#f57900"));
                    }
                });
                headerHolder.recyclerViewType.setLayoutManager(new GridLayoutManager(ctx, 4));
                headerHolder.recyclerViewType.setAdapter(mType);
                headerHolder.recyclerViewType.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Gives the 4-column type grid a 15dp outer margin on each side and 10dp
                        // gaps. Position 0 gets 15dp left, positions 1 and 2 get 10dp left, and
                        // position 3 gets 10dp left and 15dp right. Positions past 3 get no
                        // offset.
                        int position = parent.getChildLayoutPosition(view);
                        if (position == 0) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 15);
                        } else if (position == 3) {
                            outRect.right = DeviceUtil.dpToPx(ctx, 15);
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);
                        } else if (position == 1 || position == 2) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);
                        }
                    }
                });

                RadioSelectRecyclerviewAdapter mScore = new RadioSelectRecyclerviewAdapter(ctx, scoreString);
                mScore.setOnItemClickListener(new RadioSelectRecyclerviewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String text, int position) {
                        if (mListener != null)
                            mListener.onItemClick(1, text, position);

                        headerHolder.tvScore.setText(text);
                        headerHolder.tvScore.setTextColor(Color.parseColor("#f57900"));
                    }
                });
                headerHolder.recyclerViewScore.setLayoutManager(new GridLayoutManager(ctx, 3));
                headerHolder.recyclerViewScore.setAdapter(mScore);
                headerHolder.recyclerViewScore.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // In the 3-column score grid, middle cells (1, 4, 7) get 10dp on both
                        // sides and first-column cells (0, 3, 6) get 15dp left. Every other
                        // position gets 15dp right. Cells after the first row (position > 2) also
                        // get 10dp of top spacing.
                        int position = parent.getChildLayoutPosition(view);
                        if (position == 1 || position == 4 || position == 7) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 10);
                            outRect.right = DeviceUtil.dpToPx(ctx, 10);
                        } else if (position == 0 || position == 3 || position == 6) {
                            outRect.left = DeviceUtil.dpToPx(ctx, 15);
                        } else {
                            outRect.right = DeviceUtil.dpToPx(ctx, 15);
                        }
                        if (position > 2)
                            outRect.top = DeviceUtil.dpToPx(ctx, 10);
                    }
                });

                isLoaded = true;
            }
        } else if (holder instanceof MyHolder) {

            // Subtracting one skips the header, so adapter position 1 reads list index 0. With 3
            // evaluations, getItemCount is 4 and positions 1 to 3 map to indices 0 to 2.
            final Evaluation.DataBean.ListBean dataBean = datas.getData().getList().get(position - 1);
            final MyHolder actualHolder = (MyHolder) holder;
            // The avatar address is head_img appended to a fixed host prefix, so head_img must
            // hold only the path part.
            ImageUtil.loadCirclePic(ctx.getApplicationContext(), "http://images.example" + dataBean.getHead_img(), actualHolder.ivIcon);
            actualHolder.tvUserName.setText(dataBean.getUser_name());
            // Each row shows the overall score from datas, halved the same way as in the header.
            actualHolder.ratingBar.setStar(datas.getData().getScore() / 2);
            // add_time is parsed with the pattern yyyy-MM-dd HH:mm:ss. The resulting timestamp is
            // passed on as a string for display formatting.
            long timeStamp = TimeUtils.getTimeStamp(dataBean.getAdd_time(), "yyyy-MM-dd HH:mm:ss");
            // Order type 5 gets one tag prefix, and every other order type gets the other.
            actualHolder.tvTime.setText((dataBean.getOrder_type() == 5 ? "【预约评价】" : "【咨询评价】") + TimeUtils.getShownTime(String.valueOf(timeStamp)));
            actualHolder.tvContent.setText(dataBean.getContent());

            actualHolder.recyclerView.setLayoutManager(new GridLayoutManager(ctx.getApplicationContext(), 3));
            EvaluationPhotoRecyclerviewAdapter photoRecyclerviewAdapter = new EvaluationPhotoRecyclerviewAdapter(ctx, dataBean.getImages());
            actualHolder.recyclerView.setAdapter(photoRecyclerviewAdapter);
            // With nested scrolling off, the photo grid moves with the outer list instead of
            // scrolling on its own.
            actualHolder.recyclerView.setNestedScrollingEnabled(false);

            // The reply button appears only for evaluations marked is_my == 1 that have no reply
            // yet. getReply() must not be null, since its length is read here and below.
            if (dataBean.getIs_my() == 1 && dataBean.getReply().length() == 0) {//该评价是该团长的
                actualHolder.tvReplyTa.setVisibility(View.VISIBLE);
                // The handler is attached only if onReplyButtonClick was set before this bind. It
                // reports the list index, not the adapter position.
                if (onReplyButtonClick != null) {
                    actualHolder.tvReplyTa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onReplyButtonClick.onClick(position - 1);
                        }
                    });
                }
            } else {
                actualHolder.tvReplyTa.setVisibility(View.GONE);
            }

            // A non-empty reply is rendered through Html.fromHtml. The username plus a fixed
            // suffix appears in the accent colour, followed by the reply text.
            if (dataBean.getReply().length() != 0) {
                actualHolder.tvReplyContent.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("<font color='#f57900'>")
                        .append(username + "的回复：")
                        .append("</font>")
                        .append(dataBean.getReply());
                actualHolder.tvReplyContent.setText(Html.fromHtml(stringBuffer.toString()));
            } else {
                actualHolder.tvReplyContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Before setRefresh, a missing list yields 0 items, so even the header is hidden. After
        // setRefresh it yields 1, so the header stays visible. With a list present, both branches
        // give size + 1.
        if (!isRefresh) {
            return datas != null && datas.getData() != null && datas.getData().getList() != null ? datas.getData().getList().size() + 1 : 0;
        } else {
            return datas != null && datas.getData() != null && datas.getData().getList() != null ? datas.getData().getList().size() + 1 : 1;
        }
    }

    /**
     * Only swaps the reference. The caller must notify the adapter for rows to be rebound.
     */
    public void upDateData(Evaluation datas) {
        this.datas = datas;
    }

    public void setOnReplyButtonClick(OnReplyButtonClick onReplyButtonClick) {
        this.onReplyButtonClick = onReplyButtonClick;
    }

    /**
     * A one-way switch, since nothing resets isRefresh to false.
     */
    public void setRefresh() {
        isRefresh = true;
    }

    /**
     * The two values only need to differ. getItemViewType makes position 0 the header and every
     * other position a row.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 3;

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_reply_ta)
        TextView tvReplyTa;
        @BindView(R.id.tv_reply_content)
        BubbleTextView tvReplyContent;

        public MyHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view through
            // EvaluationRecyclerViewAdapter$MyHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.recycler_view_type)
        RecyclerView recyclerViewType;
        @BindView(R.id.rg_type)
        RadioGroup rgType;
        @BindView(R.id.recycler_view_score)
        RecyclerView recyclerViewScore;
        @BindView(R.id.rg_score)
        RadioGroup rgScore;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tv_evaluation)
        TextView tvEvaluation;

        public HeaderViewHolder(View view) {
            super(view);
            // Fills the annotated header fields through
            // EvaluationRecyclerViewAdapter$HeaderViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    //设置回调接口

    public interface OnItemClickListener {
        /**
         * type is 0 for the type selector and 1 for the score selector.
         */
        void onItemClick(int type, String text, int position);
    }

    public interface OnReplyButtonClick {
        /**
         * position is the index in the evaluation list, already shifted past the header.
         */
        void onClick(int position);
    }
}
