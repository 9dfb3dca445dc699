/*
 * Holds four string fields, title, dLoc, iLoc and status, each with a plain getter and setter and
 * no checks, so every field is null until it is set.
 */
package welvirex.beautytips;

public class MainModel {
    private String title,dLoc,iLoc,status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getdLoc() {
        return dLoc;
    }

    public void setdLoc(String dLoc) {
        this.dLoc = dLoc;
    }

    public String getiLoc() {
        return iLoc;
    }

    public void setiLoc(String iLoc) {
        this.iLoc = iLoc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
