package de.elnonix.mailapi;

public final class R {

    public static final class string {

        public static final int mailapi_error_connection = 2131755271;
        public static final int mailapi_error_credentials_mismatch = 2131755272;
        public static final int mailapi_error_file_not_found = 2131755273;
        public static final int mailapi_error_folder_create = 2131755274;
        public static final int mailapi_error_folder_exists = 2131755275;
        public static final int mailapi_error_folder_invalid_name = 2131755276;
        public static final int mailapi_error_folder_invalid_path_length = 2131755277;
        public static final int mailapi_error_illegal_operation = 2131755278;
        public static final int mailapi_error_offline = 2131755279;
        public static final int mailapi_error_permanently_locked = 2131755280;
        public static final int mailapi_error_resource = 2131755281;
        public static final int mailapi_error_session_invalid = 2131755282;
        public static final int mailapi_error_share_can_not_share_with_self = 2131755283;
        public static final int mailapi_error_share_insufficient_storage = 2131755284;
        public static final int mailapi_error_share_is_share_is_not_allowed = 2131755285;
        public static final int mailapi_error_storage_exhausted = 2131755286;
        public static final int mailapi_error_time_locked = 2131755287;
        public static final int mailapi_error_timeout = 2131755288;
        public static final int mailapi_error_unknown = 2131755289;
    }
}
