/*
 * Holds one video entry: a path, a cover image, an invite code, pricing and payment values,
 * counts, and int flags. Each is kept behind a getter and setter that store and return the value
 * unchanged. The class is not Serializable, and toString joins the fields for logging.
 */
package com.example.administrator.xmy3.bean;

public class Videolist {
    private int Id;
    private String Name;
    private String Path;
    private String Time;
    private String Img;
    private String InviteCode;
    private int Pay;
    private int Browsing;
    private int Price;
    private int ZCount;//  点赞
    private int Total; //  评论数
    /**
     * IsSf, IsZan, IsXs and IsFf are ints rather than booleans and read 0 until set. Nothing in
     * this class ties IsSf to Price or Pay, so callers set each one on its own.
     */
    private int IsSf; // 是否收费
    private int IsZan;//是否已赞
    private int IsXs; //是否悬赏
    private int IsFf; //是否智能分发

    public String getInviteCode() {
        return InviteCode;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
    public int getId() {
        return Id;
    }
    public void setName(String Name) {
        this.Name = Name;
    }
    public String getName() {
        return Name;
    }
    public void setPath(String Path) {
        this.Path = Path;
    }
    public String getPath() {
        return Path;
    }
    public void setTime(String Time) {
        this.Time = Time;
    }
    public String getTime() {
        return Time;
    }
    public void setImg(String Img) {
        this.Img = Img;
    }
    public String getImg() {
        return Img;
    }
    public void setPay(int Pay) {
        this.Pay = Pay;
    }
    public int getPay() {
        return Pay;
    }
    public void setBrowsing(int Browsing) {
        this.Browsing = Browsing;
    }
    public int getBrowsing() {
        return Browsing;
    }
    public void setPrice(int Price) {
        this.Price = Price;
    }
    public int getPrice() {
        return Price;
    }
    public void setZCount(int ZCount) {
        this.ZCount = ZCount;
    }
    public int getZCount() {
        return ZCount;
    }
    public void setTotal(int Total) {
        this.Total = Total;
    }
    public int getTotal() {
        return Total;
    }
    public void setIsSf(int IsSf) {
        this.IsSf = IsSf;
    }
    public int getIsSf() {
        return IsSf;
    }
    public void setIsZan(int IsZan) {
        this.IsZan = IsZan;
    }
    public int getIsZan() {
        return IsZan;
    }
    public void setIsXs(int IsXs) {
        this.IsXs = IsXs;
    }
    public int getIsXs() {
        return IsXs;
    }

    public int getIsFf() {
        return IsFf;
    }

    public void setIsFf(int isFf) {
        IsFf = isFf;
    }

    /**
     * dsrs is declared after the other members and in lowercase. Its accessors are getDsrs and
     * setDsrs, and toString prints it last.
     */
    private int dsrs;

    public int getDsrs() {
        return dsrs;
    }

    public void setDsrs(int dsrs) {
        this.dsrs = dsrs;
    }

    @Override
    public String toString() {
        // InviteCode is not part of this text, so it never appears in logged output. Every other
        // field is printed in declaration order, with Strings in quotes and an unset String shown
        // as 'null'.
        return "Videolist{" +
                "Id=" + Id +
                ", Name='" + Name + '\'' +
                ", Path='" + Path + '\'' +
                ", Time='" + Time + '\'' +
                ", Img='" + Img + '\'' +
                ", Pay=" + Pay +
                ", Browsing=" + Browsing +
                ", Price=" + Price +
                ", ZCount=" + ZCount +
                ", Total=" + Total +
                ", IsSf=" + IsSf +
                ", IsZan=" + IsZan +
                ", IsXs=" + IsXs +
                ", IsFf=" + IsFf +
                ", dsrs=" + dsrs +
                '}';
    }
}
