/*
 * Holds one upload result as strings: path, converted size and dimensions, thumbnail, identifiers,
 * source file details, result, video duration and log number. The fields have no SerializedName
 * annotations, so under Gson's default naming, JSON keys match the snake_case field names
 * themselves, such as conv_width. Values are set through camel-case setters, except setVc_no,
 * which keeps the field's spelling. No getters are declared.
 */
package net.sytador.common.jsonentity;

public class FileUploadResult {
    private String path;
    private String conv_height;
    private String conv_width;
    private String conv_file_size;
    private String thumbnail_path;
    private String vc_no;
    private String id;
    private String src_file_full_path;
    private String src_file_name;
    private String result;
    private String video_duration;
    private String log_no;


    public void setConvFileSize(String conv_file_size) {
        this.conv_file_size = conv_file_size;
    }

    public void setConvHeight(String conv_height) {
        this.conv_height = conv_height;
    }

    public void setConvWidth(String conv_width) {
        this.conv_width = conv_width;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogNo(String log_no) {
        this.log_no = log_no;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSrcFileFullPath(String src_file_full_path) {
        this.src_file_full_path = src_file_full_path;
    }

    public void setSrcFileName(String src_file_name) {
        this.src_file_name = src_file_name;
    }

    public void setThumbnailPath(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setVideoDuration(String video_duration) {
        this.video_duration = video_duration;
    }

    public void setVc_no(String vc_no) {
        this.vc_no = vc_no;
    }
}
