package cn.syvefen.android.lib.common.types;

public enum CardType {
    Normal,
    Eat,//美食
    Study,//学习
    Travel,//旅行,
    SelfTake,//自拍
    Excite,//刺激
    Clothes,//时尚
    Read,//阅读
    Pet;//萌宠

    /**
     * Maps a server id to a card type. The long is cast to int first, so ids outside the int range
     * wrap before matching. Any unknown id, including 0, gives Eat, and no id gives Normal.
     */
    public static CardType getTypeById(long id) {
        switch ((int) id) {
            case 1://萌宠
                return Pet;
            case 2://阅读
                return Read;
            case 3://时尚
                return Clothes;
            case 4://刺激
                return Excite;
            case 5://自拍
                return SelfTake;
            case 6://旅行
                return Travel;
            case 7://学习
                return Study;
            case 8://美食
                return Eat;
            default:
                return Eat;
        }
    }
}
