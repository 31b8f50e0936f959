package unnamed;

import androidx.lifecycle.LiveData;

import com.eltaria.aiface.database.UserFaceDataBean;

import java.util.List;

/** The saved faces (table user_face_bean of UserFaceDatabase). */
public interface UserFaceDao2 {

    List<UserFaceDataBean> getAll();

    /** All faces, again whenever the table changes. */
    LiveData<List<UserFaceDataBean>> getAllFaces();

    void insert(UserFaceDataBean face);

    void update(UserFaceDataBean face);

    void delete(UserFaceDataBean face);
}
