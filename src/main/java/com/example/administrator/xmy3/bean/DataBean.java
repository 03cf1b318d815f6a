/*
 * Acts as one container for many payload kinds: a member bean, single postBarXQ and commentList
 * objects, lists such as problemList, shopList, Newslist, attentionList and Videolist, plus a
 * price, an int flag and url strings. Each field has a plain getter and setter, and no method
 * relates one field to another. Any subset may be filled while the rest stay at 0 or null. It is
 * Serializable, and toString renders every field.
 */
package com.example.administrator.xmy3.bean;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {

    /**
     * Created eagerly, so getMember returns a usable object even when nothing was set. It becomes
     * null only if setMember(null) is called.
     */
    private MemberBean member = new MemberBean();
    private List<PostBarBean> postBar;
    /**
     * postBarXQ and commentList are single objects, not lists, and read as null until their
     * setters run.
     */
    private PostBarXQBean postBarXQ;
    private CommentListBean commentList;
    private List<ClassListBean> classList;
    private List<AskBean> problemList;
    private List<ShopListBean> shopList;
    private List<ProblemXQ> problemXQ;
    /**
     * This field, named plainly list, is a list of MemberBean and is separate from the single
     * member field above.
     */
    private List<MemberBean> list;
    private List<SpaceList> spaceList;
    private List<NewslistBean> Newslist;
    private List<PostBarList> postBarList;
    private List<AttentionList> attentionList;
    /**
     * fsList reuses the AttentionList element type, so one bean class describes the entries of
     * both attentionList and fsList.
     */
    private List<AttentionList> fsList;
    private List<ComList> comList;
    private String url;
    /**
     * These three fields share their names with their element types. Java keeps field names and
     * type names apart, so List<Recoredlist> still resolves to the class.
     */
    private List<Recoredlist> Recoredlist;
    private List<Szmxlist> Szmxlist;
    private List<Videolist> Videolist;
    /**
     * Stored as a double, so amounts carry binary floating-point rounding. For example, 0.1 plus
     * 0.2 reads back as 0.30000000000000004.
     */
    private double price;
    /**
     * This is an int, not a boolean, and reads 0 when unset. The class gives its values no
     * meaning, so callers compare it against the codes they expect.
     */
    private int isHavePayPwd;
    private List<ProListBean> proList;
    private String names;
    private String urls;
    /**
     * Like member, created eagerly, so getInfoss is non-null unless null is set explicitly.
     */
    private InfossBean infoss = new InfossBean();

    public InfossBean getInfoss() {
        return infoss;
    }

    public void setInfoss(InfossBean infoss) {
        this.infoss = infoss;
    }

    public List<NewslistBean> getNewslist() {
        return Newslist;
    }
        public void setNewslist(List<NewslistBean> newslist) {
            Newslist = newslist;
        }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<MemberBean> getList() {
        return list;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public List<AskBean> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<AskBean> problemList) {
        this.problemList = problemList;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public PostBarXQBean getPostBarXQ() {
        return postBarXQ;
    }

    public void setPostBarXQ(PostBarXQBean postBarXQ) {
        this.postBarXQ = postBarXQ;
    }

    public CommentListBean getCommentList() {
        return commentList;
    }

    public void setCommentList(CommentListBean commentList) {
        this.commentList = commentList;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public List<PostBarBean> getPostBar() {
        return postBar;
    }

    public void setPostBar(List<PostBarBean> postBar) {
        this.postBar = postBar;
    }

    public List<ProblemXQ> getProblemXQ() {
        return problemXQ;
    }

    public void setProblemXQ(List<ProblemXQ> problemXQ) {
        this.problemXQ = problemXQ;
    }

    public List<SpaceList> getSpaceList() {
        return spaceList;
    }

    public void setSpaceList(List<SpaceList> spaceList) {
        this.spaceList = spaceList;
    }

    public List<PostBarList> getPostBarList() {
        return postBarList;
    }

    public void setPostBarList(List<PostBarList> postBarList) {
        this.postBarList = postBarList;
    }

    public List<AttentionList> getAttentionList() {
        return attentionList;
    }

    public void setAttentionList(List<AttentionList> attentionList) {
        this.attentionList = attentionList;
    }

    public List<AttentionList> getFsList() {
        return fsList;
    }

    public void setFsList(List<AttentionList> fsList) {
        this.fsList = fsList;
    }

    public List<ComList> getComList() {
        return comList;
    }

    public void setComList(List<ComList> comList) {
        this.comList = comList;
    }

    public List<Recoredlist> getRecoredlist() {
        return Recoredlist;
    }

    public void setRecoredlist(List<Recoredlist> recoredlist) {
        Recoredlist = recoredlist;
    }

    public List<Szmxlist> getSzmxlist() { return Szmxlist; }

    public void setSzmxlist(List<Szmxlist> szmxlist) { Szmxlist = szmxlist; }

    public List<Videolist> getVideolist() { return Videolist; }

    public void setVideolist(List<Videolist> videolist) { Videolist = videolist; }

    public double getPrice() { return price; }

    public void setPrice(double price) { this.price = price; }

    public void setIsHavePayPwd(int isHavePayPwd) {
        this.isHavePayPwd = isHavePayPwd;
    }

    public int getIsHavePayPwd() {
        return isHavePayPwd;
    }

    public List<ProListBean> getProList() {
        return proList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    @Override
    public String toString() {
        // Builds one string from all 25 fields in declaration order. Nested beans and lists
        // contribute their own toString, and null fields print as null. The three String fields
        // are wrapped in single quotes, so a url of "a" shows as url='a' and a null url as
        // url='null'.
        return "DataBean{" +
                "member=" + member +
                ", postBar=" + postBar +
                ", postBarXQ=" + postBarXQ +
                ", commentList=" + commentList +
                ", classList=" + classList +
                ", problemList=" + problemList +
                ", shopList=" + shopList +
                ", problemXQ=" + problemXQ +
                ", list=" + list +
                ", spaceList=" + spaceList +
                ", Newslist=" + Newslist +
                ", postBarList=" + postBarList +
                ", attentionList=" + attentionList +
                ", fsList=" + fsList +
                ", comList=" + comList +
                ", url='" + url + '\'' +
                ", Recoredlist=" + Recoredlist +
                ", Szmxlist=" + Szmxlist +
                ", Videolist=" + Videolist +
                ", price=" + price +
                ", isHavePayPwd=" + isHavePayPwd +
                ", proList=" + proList +
                ", names='" + names + '\'' +
                ", urls='" + urls + '\'' +
                ", infoss=" + infoss +
                '}';
    }
}
