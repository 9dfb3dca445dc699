package welvirex.beautytips;

/**
 * One tip row: its title, its description (HTML, or a JSON array of tips) and its picture id.
 */
public class SModel {
    private String title,desc,image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
