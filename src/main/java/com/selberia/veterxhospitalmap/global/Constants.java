/*
 * Groups the app's fixed values into nested interfaces that callers reach by qualified name, such
 * as Constants.HTTP.RESULT.OK. HTTP holds result codes, request method names, header names, server
 * base addresses and endpoint paths. DB names the local database file, its version, its tables and
 * their columns. UI holds message kinds, message ids, button ids, dialog ids and screen ids, and
 * FS holds storage paths, while BACK_KEY and PRESCRIBE_LIST_TYPE hold small selector values. Each
 * field is implicitly public static final, and every one except FS.SDCARD_ROOT is a compile-time
 * constant that Java copies into the classes using it, so a changed value takes effect there only
 * after those classes are recompiled.
 */
package com.selberia.veterxhospitalmap.global;

import android.annotation.SuppressLint;
import android.os.Environment;

/**
 * Declares no methods; referring to Constants.X rather than implementing the interface keeps the
 * groups apart, which matters because some simple names repeat across groups, such as TIME_OUT,
 * SCREEN and DIALOG.
 */
public interface Constants {

    interface HTTP {
        /**
         * Mixes two kinds of codes in one space: 200, 204, 302, 400, 403, 404, 409 and 500 are
         * standard HTTP status values, while 701, 702, 1000, 1001 and 9000 to 9005 lie outside the
         * 100 to 599 HTTP status range and so cannot equal a valid status.
         */
        interface RESULT {
            /**
             * The 9000 block runs consecutively from 9000 to 9005, so 9006 is the next value that
             * matches no existing entry.
             */
            int COMMON_ERROR = 9000; // 기타 에러
            int USER_CANCEL = 9001; // 사용자가 강제로 종료
            int NONE_NETWORK = 9002; // 인터넷 연결 상태 값
            /**
             * Shares its simple name with HTTP.TIME_OUT below but is a result code, not a
             * duration; write RESULT.TIME_OUT or HTTP.TIME_OUT in full to get the intended one.
             */
            int TIME_OUT = 9003; // Time out
            int AUTHENTICATION_NULL = 9004;
            int SSL_CONNECTION_ERROR = 9005; // SSL 연결에 문제가 발생한 경우

            int OK = 200;
            int NO_CONTENT = 204;
            int BAD_REQUEST = 400;
            int ACCESS_DENIED = 403;
            int FILE_NOT_FOUND = 404;
            int CONFLICT = 409;
            int ALREADY_EXIST = 302;
            int INTERNAL_SERVER_ERROR = 500;

            /**
             * These two pair with DEVICE_INTERNAL_ERROR_MESSAGE and MADE_NO_PROGRESS_MESSAGE below
             * by name only; nothing here maps a code to its message.
             */
            int DEVICE_INTERNAL_ERROR = 1000;
            int MADE_NO_PROGRESS = 1001;
            int DUPLICATE = 701; // 동일한 아이디가 존재
            int SERVER_WIN = 702;
        }

        /**
         * Method names are upper case to match the tokens used in an HTTP request line; the method
         * token is case-sensitive, so a lower-case variant would name a different method.
         */
        String METHOD_POST = "POST";
        String METHOD_GET = "GET";
        String METHOD_DELETE = "DELETE";
        String METHOD_PUT = "PUT";

        String OK_MESSAGE = "HTTP OK";
        String DEVICE_INTERNAL_ERROR_MESSAGE = "Device internal error.";
        String MADE_NO_PROGRESS_MESSAGE = "Made no progress.";
        String HTTP_CONFLICT = "Conflict.";

        /**
         * 30 * 1000 is 30,000 milliseconds, that is 30 seconds; as a constant expression the
         * product is computed at compile time and callers receive the int 30000.
         */
        int TIME_OUT = 30 * 1000; // msec

        /**
         * Both server groups declare a CONTENT_TYPE_XML with the same value; each base URL has no
         * trailing slash and each WEBAPI path starts with one, so base plus path joins with
         * exactly one separator.
         */
        interface MAP_SERVER {
            String CONTENT_TYPE_XML = "application/xml";
            String MAP_SERVER_URL = "https://maps.googleapis.com/maps/api/geocode";
            String MAP_SERVER_HOST = "google.com";
        }

        interface DEV_SERVER {
            String CONTENT_TYPE_XML = "application/xml";
            String DEV_SERVER_URL = "https://api.vetservice.example";
            String DEV_SERVER_HOST = "vetservice.example";
        }

        /**
         * The first eight are standard HTTP header field names; header names are case-insensitive,
         * so the mixed casing of later entries, such as "x-old-block-hashes" beside
         * "X-VET-Security", does not change how they are matched.
         */
        interface HEADER {
            String CONTENT_TYPE = "Content-Type";
            String CONTENT_LENGTH = "Content-Length";
            String ACCEPT = "Accept";
            String ACCEPT_ENCODING = "Accept-Encoding";
            String CONTENT_ENCODING = "Content-Encoding";
            String DATE = "Date";
            String HOST = "Host";
            String CONTENT_MD5 = "Content-MD5";

            String X_OLD_BLOCK_HASHES = "x-old-block-hashes";
            String X_IDC_KEY = "X-VET-Security";
            String AUTHORIZATION = "Authorization";
            String X_REQUEST_ID = "X-Ecs-Request-Id";
            String X_USER_ID = "userId";
            String X_USER_PASSWORD = "password";
        }

        /**
         * Paths ending in "=" take a single value appended directly, for example
         * PRESCRIPTION_DETAIL followed by 42 gives "/prescription/v1?id=42", while paths ending in
         * "?" take a whole query string such as "a=1&b=2". Nothing here escapes the appended text,
         * so a value containing "&", "=" or spaces has to be encoded before concatenation.
         */
        interface WEBAPI {
            String LOGIN = "/member/v1/authentication";
            String PRESCRIPTION = "/prescription/v1/publish";
            String PRESCRIPTION_LIST = "/prescription/v1/list";
            String PRESCRIPTION_DETAIL = "/prescription/v1?id=";
            /**
             * PRESCRIPTION_DS and UPDATE_DS hold identical strings, and CREATE_DS is the same path
             * without the query part.
             */
            String PRESCRIPTION_DS = "/prescription/ds/v1?prescriptionid=";
            String CREATE_DS = "/prescription/ds/v1";
            String CREATE_RECIPIENT = "/emr/recipient/v1/register";
            String GET_RECIPIENT_LIST = "/emr/recipient/v1/list";
            String CREATE_ANIMAL = "/emr/animal/v1/register";
            String GET_ANIMAL_LIST = "/emr/animal/v1/list?recipientid=";
            String GET_DIAGNOSIS = "/emr/v1/diagnosis?";
            String GET_MEDICALSIGN = "/emr/v1/medicalsign?";
            String GET_BODYSYSTEM = "/emr/v1/bodysystem?";
            String GET_PRODUCT_LIST = "/drug/v1/product?";
            /**
             * Unlike the other query paths, this one already names its first parameter, sido, so
             * further parameters must be joined with "&" after the appended value.
             */
            String GET_HOSPITAL_ADDRESS = "/address/v1/internal/hospital/search?sido=";
            String GET_HOSPITAL = "/address/v1/internal/hospital?";
            String GET_JIBUN_LIST = "/address/v1/jibun/modification?";
            String GET_ROADNAME_LIST = "/address/v1/roadname/modification?";
            /**
             * The only path starting with "/xml" and the only one here without a "/v1" version
             * segment.
             */
            String GET_GEOCODE = "/xml?address=";
            String UPDATE_DS = "/prescription/ds/v1?prescriptionid=";
            String UPDATE_RECIPIENT = "/emr/recipient/v1";
            String UPDATE_ANIMAL = "/emr/animal/v1";
            String DELETE_ANINAL = "/emr/animal/v1?animalId=";
            String CREATE_COMBO = "/combo/v1";
            String GET_COMBO_LIST = "/combo/v1/list";
            String GET_COMBO = "/combo/v1?id=";
            String CUSTOMERCENTER_NOTICE_LIST = "/notice/v1/search/list";
            /**
             * NOTE_DETAIL and QNA_DETAIL end in "/", so the item id is appended as a final path
             * segment rather than as a query parameter.
             */
            String CUSTOMERCENTER_NOTE_DETAIL = "/notice/v1/search/";
            String CUSTOMERCENTER_FAQ_LIST = "/faq/v1/list";
            String CUSTOMERCENTER_QNA_LIST = "/qna/v1/user";
            String CUSTOMERCENTER_QNA_DETAIL = "/qna/v1/search/";
            String CUSTOMERCENTER_QNA_CREATE = "/qna/v1/publish";
            /**
             * Already carries its complete query, type=android_hospital, so the path is whole as
             * written.
             */
            String GET_LASTEST_VERSION = "/update/v1/version?type=android_hospital";
            String CANCEL_PRESCRIPTION = "/prescription/v1/cancel?id=";

        }
    }

    /**
     * DB_VERSION and the names below describe the on-device schema; renaming a string here does
     * not rename a table or column inside a database file already created under the old name, so
     * such a change needs that file migrated or recreated.
     */
    interface DB {
        String FILENAME = "veterx.db";
        int DB_VERSION = 1;

        /**
         * The lookup tables Manufacturer, Company, Ingredient, IngredientUnit, LicenseAuthority,
         * MedicineEffect, PackageUnit, ProductType, Route and Stock share the same five column
         * names, Id, Code, Value, Created and Modified; because these repeat, SQL joining two of
         * them must qualify each column with its table name.
         */
        String TABLE_MANUFACTURER = "Manufacturer";
        String MANUFACTURER_ID = "Id";
        String MANUFACTURER_CODE = "Code";
        String MANUFACTURER_VALUE = "Value";
        String MANUFACTURER_CREATED = "Created";
        String MANUFACTURER_MODIFIED = "Modified";

        String TABLE_DIAGNOSIS = "Diagnosis";
        String DIAGNOSIS_ID = "Id";
        String DIAGNOSIS_CODE = "Code";
        String DIAGNOSIS_ENGNAME = "EngName";
        String DIAGNOSIS_KORNAME = "KorName";
        String DIAGNOSIS_CATFLAG = "CatFlag";
        String DIAGNOSIS_DOGFLAG = "DogFlag";
        String DIAGNOSIS_PIGFLAG = "PigFlag";
        String DIAGNOSIS_COWFLAG = "CowFlag";
        String DIAGNOSIS_HORSEFLAG = "HorseFlag";
        String DIAGNOSIS_BIRDFLAG = "BirdFlag";
        String DIAGNOSIS_CREATED = "Created";
        String DIAGNOSIS_MODIFIED = "Modified";

        String TABLE_COMPANY = "Company";
        String COMPANY_ID = "Id";
        String COMPANY_CODE = "Code";
        String COMPANY_VALUE = "Value";
        String COMPANY_CREATED = "Created";
        String COMPANY_MODIFIED = "Modified";

        String TABLE_INGREDIENT = "Ingredient";
        String INGREDIENT_ID = "Id";
        String INGREDIENT_CODE = "Code";
        String INGREDIENT_VALUE = "Value";
        String INGREDIENT_CREATED = "Created";
        String INGREDIENT_MODIFIED = "Modified";

        String TABLE_INGREDIENTUNIT = "IngredientUnit";
        String INGREDIENTUNIT_ID = "Id";
        String INGREDIENTUNIT_CODE = "Code";
        String INGREDIENTUNIT_VALUE = "Value";
        String INGREDIENTUNIT_CREATED = "Created";
        String INGREDIENTUNIT_MODIFIED = "Modified";

        String TABLE_LICENSEAUTHORITY = "LicenseAuthority";
        String LICENSEAUTHORITY_ID = "Id";
        String LICENSEAUTHORITY_CODE = "Code";
        String LICENSEAUTHORITY_VALUE = "Value";
        String LICENSEAUTHORITY_CREATED = "Created";
        String LICENSEAUTHORITY_MODIFIED = "Modified";

        /**
         * MedicinalClass has no Created or Modified column, and like Diagnosis it uses EngName and
         * KorName instead of a single Value column.
         */
        String TABLE_MEDICINALCLASS = "MedicinalClass";
        String MEDICINALCLASS_ID = "Id";
        String MEDICINALCLASS_CODE = "Code";
        String MEDICINALCLASS_ENGNAME = "EngName";
        String MEDICINALCLASS_KORNAME = "KorName";

        String TABLE_MEDICINEEFFECT = "MedicineEffect";
        String MEDICINEEFFECT_ID = "Id";
        String MEDICINEEFFECT_CODE = "Code";
        String MEDICINEEFFECT_VALUE = "Value";
        String MEDICINEEFFECT_CREATED = "Created";
        String MEDICINEEFFECT_MODIFIED = "Modified";

        String TABLE_PACKAGEUNIT = "PackageUnit";
        String PACKAGEUNIT_ID = "Id";
        String PACKAGEUNIT_CODE = "Code";
        String PACKAGEUNIT_VALUE = "Value";
        String PACKAGEUNIT_CREATED = "Created";
        String PACKAGEUNIT_MODIFIED = "Modified";

        String TABLE_PRODUCT = "Product";
        String PRODUCT_ID = "Id";
        /**
         * Product names its own code column ProductCode rather than Code, so in a join it does not
         * collide with the lookup tables' Code column.
         */
        String PRODUCT_CODE = "ProductCode";
        String PRODUCT_KORNAME = "KorName";
        String PRODUCT_ENGNAME = "EngName";
        String PRODUCT_REGISTRATIONDATE = "RegistrationDate";
        String PRODUCT_LICENSEDATE = "LicenseDate";
        String PRODUCT_CANCELDATE = "CancelDate";
        String PRODUCT_COMPANYCODE = "CompanyCode";
        String PRODUCT_PRODUCTCLASSIFICATIONID = "ProductClassificationId";
        String PRODUCT_MEDICINECLASSIFICATION = "MedicineClassification";
        String PRODUCT_PRODUCTTYPECODE = "ProductTypeCode";
        String PRODUCT_MEDICINEEFFECTCODE = "MedicineEffectCode";
        String PRODUCT_PACKAGEUNITCODE = "PackageUnitCode";
        String PRODUCT_INGREDIENTQUANTITYUNIT = "IngredientQuantityUnit";
        String PRODUCT_MANUFACTURERCODE = "ManufacturerCode";
        String PRODUCT_ROUTECODE = "RouteCode";
        String PRODUCT_AUTHORITYCODE = "AuthorityCode";
        String PRODUCT_STOCKCODE = "StockCode";
        String PRODUCT_REMARK = "Remark";
        String PRODUCT_REGISTERID = "RegisterId";
        String PRODUCT_CREATED = "Created";
        String PRODUCT_MODIFICATIONDATE = "ModificationDate";
        String PRODUCT_MODIFIERID = "ModifierId";
        String PRODUCT_MODIFIED = "Modified";

        /**
         * Product1 and Product2 each have their own Id plus a separate ProductId column, so the
         * two ids are distinct fields and must not be swapped when reading rows.
         */
        String TABLE_PRODUCT1 = "Product1";
        String PRODUCT1_ID = "Id";
        String PRODUCT1_PRODUCTID = "ProductId";
        String PRODUCT1_TESTBASE = "TestBase";
        String PRODUCT1_MATER = "Mater";
        String PRODUCT1_SHAPE = "Shape";
        String PRODUCT1_EFFECT = "Effect";
        String PRODUCT1_USED = "Used";
        String PRODUCT1_KEEPNEEDREMARK = "KeepNeedRemark";
        String PRODUCT1_CHANGEREMARK = "ChangeRemark";
        String PRODUCT1_PACKAGEREMARK = "PackageRemark";
        String PRODUCT1_NOTEREMARK = "NoteRemark";
        String PRODUCT1_ETCREMARK = "EtcRemark";
        String PRODUCT1_REMARK = "Remark";
        String PRODUCT1_REGISTERID = "RegisterId";
        String PRODUCT1_REGISTRATIONDATE = "RegistrationDate";
        String PRODUCT1_MODIFIERID = "ModifierId";
        String PRODUCT1_MODIFICATIONDATE = "ModificationDate";
        String PRODUCT1_CREATED = "Created";
        String PRODUCT1_MODIFIED = "Modified";

        String TABLE_PRODUCT2 = "Product2";
        String PRODUCT2_ID = "Id";
        String PRODUCT2_PRODUCTID = "ProductId";
        String PRODUCT2_SEQUENTIALNUMBER = "SequentialNumber";
        String PRODUCT2_INGREDIENTCODE = "IngredientCode";
        String PRODUCT2_INGREDIENTQUANTITY = "IngredientQuantity";
        String PRODUCT2_INGREDIENTUNITCODE = "IngredientUnitCode";
        String PRODUCT2_INGREDIENTCHANGEQUANTITY = "IngredientChangeQuantity";
        String PRODUCT2_INGREDIENTKORNAME = "IngredientKorName";
        String PRODUCT2_REMARK = "Remark";
        String PRODUCT2_REGISTERID = "RegisterId";
        String PRODUCT2_REGISTRATIONDATE = "RegistrationDate";
        String PRODUCT2_MODIFIERID = "ModifierId";
        String PRODUCT2_MODIFICATIONDATE = "ModificationDate";
        String PRODUCT2_CREATED = "Created";
        String PRODUCT2_MODIFIED = "Modified";

        String TABLE_PRODUCTTYPE = "ProductType";
        String PRODUCTTYPE_ID = "Id";
        String PRODUCTTYPE_CODE = "Code";
        String PRODUCTTYPE_VALUE = "Value";
        String PRODUCTTYPE_CREATED = "Created";
        String PRODUCTTYPE_MODIFIED = "Modified";

        /**
         * RoadNameAddress stores its second address level as GunGu while JibunAddress uses
         * SiGunGu, so code reading both tables has to use the constant belonging to each.
         */
        String TABLE_ROADNAMEADDRESS = "RoadNameAddress";
        String ROADNAMEADDRESS_ID = "Id";
        String ROADNAMEADDRESS_SIDO = "SiDo";
        String ROADNAMEADDRESS_GUNGU = "GunGu";
        String ROADNAMEADDRESS_SIGUNGUCODE = "SiGunGuCode";
        String ROADNAMEADDRESS_DONGCODE = "DongCode";
        String ROADNAMEADDRESS_ROADCODE = "RoadCode";
        String ROADNAMEADDRESS_DONG = "Dong";
        String ROADNAMEADDRESS_ROAD = "Road";
        String ROADNAMEADDRESS_USEFLAG = "UseFlag";
        String ROADNAMEADDRESS_CREATED = "Created";
        String ROADNAMEADDRESS_MODIFIED = "Modified";

        String TABLE_JIBUNADDRESS = "JibunAddress";
        String JIBUNADDRESS_ID = "Id";
        String JIBUNADDRESS_ZIPCODE = "ZipCode";
        String JIBUNADDRESS_SIDO = "SiDo";
        String JIBUNADDRESS_SIGUNGU = "SiGunGu";
        String JIBUNADDRESS_DONG  = "Dong";
        String JIBUNADDRESS_LI = "Li";
        String JIBUNADDRESS_ISLAND = "Island";
        String JIBUNADDRESS_BUNJI = "Bunji";
        String JIBUNADDRESS_ADDRESS = "Address";
        String JIBUNADDRESS_BUILDING = "Building";
        String JIBUNADDRESS_SEQNUMBER = "SeqNumber";
        String JIBUNADDRESS_MODIFICATION = "Modification";
        String JIBUNADDRESS_CREATED = "Created";
        String JIBUNADDRESS_MODIFIED = "Modified";

        String TABLE_ROUTE = "Route";
        String ROUTECODE_ID = "Id";
        String ROUTECODE_CODE = "Code";
        String ROUTECODE_VALUE = "Value";
        String ROUTECODE_CREATED = "Created";
        String ROUTECODE_MODIFIED = "Modified";

        String TABLE_STOCK = "Stock";
        String STOCKCODE_ID = "Id";
        String STOCKCODE_CODE = "Code";
        String STOCKCODE_VALUE = "Value";
        /**
         * Spelled STOCKCODE_CREATE, unlike the _CREATED names of the other tables, yet it holds
         * the same "Created" column name.
         */
        String STOCKCODE_CREATE = "Created";
        String STOCKCODE_MODIFIED = "Modified";


    }

    /**
     * Message kinds 0 to 3 and 10 to 17 are distinct from each other but small, so they overlap
     * BACK_KEY and PRESCRIBE_LIST_TYPE values; compare a value only against constants from its own
     * group.
     */
    interface UI {
        /**
         * The int SCREEN and the nested interface SCREEN share a name, as do DIALOG and interface
         * DIALOG. Java prefers the variable when a name could mean either, so
         * Constants.UI.SCREEN.HOSPITALLIST resolves UI.SCREEN to this int and does not compile;
         * the nested SCREEN and DIALOG interfaces are reachable by importing them directly.
         */
        int SCREEN = 0;
        int DIALOG = 1;
        int SET_DATA = 2;
        int EXIT_APP = 3;
        int REFRESH_LIST = 10;
        int DETAIL_ITEM = 11;
        int LOCK = 12;
        int TOAST = 13;
        int SAVE = 14;
        int LOAD = 15;
        int DELETE = 16;
        int SEARCH_MAP = 17;

        /**
         * Ids run from 40000 to 40031 with no gaps or repeats, so the next free id is 40032.
         */
        interface MSGID {
            int DIAGNOSIS = 40000; // 상병정보검색
            int DIAGNOSISSEARCH = 40001; // 상병명입력 검색
            int SYMPTOM = 40002; // 증상정보검색
            int SYMPTOMSEARCH = 40003; // 증상명입력 검색
            int NOTE = 40004; // 공지사항
            int DRUGSEARCH = 40005; // 검색한 의약품 리스트 목록
            int DRUGSEARCHDETAIL = 40006; // 검색한 의약품 상세 정보
            int DRUGINFOEDIT = 40007; // 의약품 정보 수정
            int GUARDIAN = 40008; // 보호자 정보 수정 및 추가
            int ADDRESSSIDO = 40009; // 주소록, 시/도 정보
            int ADDRESSSIGUNGU = 40010; // 주소록, 시/군/구 정보
            int ADDRESSSTREET = 40011; // 주소록, 거리/지명 정보
            int ANIMAL_UPDATE = 40012;
            int CERT_INFO = 40013;
            int CERT_EDIT_PASSWORD = 40014;
            int BUNDLE_PRESCRIBE = 40015; // 번들 처방 리스트
            int ANIMALENTITY = 40016;
            int DRUGLIST = 40017; // 추가한 의약품 목록 정보
            int MAIN = 40018; // 메인화면
            int SMS_SEND_DIALOG = 40019; // 문자 보내기
            int PRESCRIBE_SMS_SEND = 40020;
            int MEDICINE_SMS_SEND = 40021;
            int GUARDIAN_SEARCH = 40022;
            int INGREDIANT_VIEW = 40023; // 성분표
            int SYMPTOMSEARCH_EMPTY = 40024; // 증상 데이터없음
            int DIAGNOSISSEARCH_EMPTY = 40025; // 질병 데이터없음
            int DRUGSEARCH_EMPTY = 40026; // 의약품 데이터없음
            int DRUGBUNDLE_DETAIL_EMPTY = 40027; // 번들처방 상세
            int ANIMALEOWNERSHIP = 40028; //부정사용
            int INQUIRY = 40029; // 상담
            int UNABLEACCESS = 40030; //접근 불가 점검안내
            int CANCEL_PRESCRIPTION = 40031; // 처방 취소
        }

        interface BUTTON {
            /**
             * ACTION values 20100 to 20103 and TYPE values 20000 to 20002 occupy separate ranges,
             * so an action cannot equal a button type; within ACTION, DONE holds 20102 and RETRY
             * 20103, so declaration order does not follow the numbers.
             */
            interface ACTION {
                int YES = 20100;
                int NO = 20101;
                int RETRY = 20103;
                int DONE = 20102;
            }

            interface TYPE {
                int ONE = 20000;
                int TWO = 20001;
                int RETRY = 20002;
            }
        }

        /**
         * DIALOG ids start at 1000 and SCREEN ids at 200, equal to
         * HTTP.RESULT.DEVICE_INTERNAL_ERROR and HTTP.RESULT.OK; these groups are separate
         * numbering spaces, and one switch could not hold codes from both as case labels, since
         * duplicate labels fail to compile.
         */
        interface DIALOG {
            int TEST = 1000;
            int MAP_SEARCH = 1001;
            int PUBLISH_DIALOG = 1002;
            int TEMPFILE_DIALOG = 1003; // 임시 저장 파일 팝업
            int INTROACTIVITY_DIALOG1 = 1004; // 로그인 저장된 값이 없을경우
        }

        /**
         * Ids run consecutively from 200 to 206, so the next free one is 207.
         */
        interface SCREEN {
            int CANCLE = 200;
            int UPDATENOTICE = 201;
            int PROGRESSUI = 202;
            int HOSPITALLIST = 203;
            int HOSPITALDETAIL = 204;
            int ADDRESS_SIDO = 205;
            int ADDRESS_GUNGU = 206;
        }
    }

    interface FS {
        /**
         * SuppressLint("SdCardPath") silences Android lint's warning about a hard-coded "/sdcard"
         * path; the value ends in "/" so a file name can be appended directly to form a full path.
         */
        @SuppressLint("SdCardPath")
        String SAVE_FILE_PATH = "/sdcard/Android/data/com.selberia.veterx/tempfile/";

        /**
         * Not a compile-time constant: it calls Environment when FS is first initialized, which
         * happens on first use of this field, and the resulting string is then reused for the rest
         * of the process, so a later change in external storage location is not reflected.
         */
        String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    interface BACK_KEY {
        int ALWAYS_PREV_UI = 0;     // 이전 UI 호출
        int YES_FROM_POPUP = 1;     // 팝업에서 예
        int NO_FROM_POPUP = 2;      // 팝업에서 아니오
    }

    /**
     * Only two modes, 0 and 1; any other int matches neither constant, so a switch over this value
     * reaches its default branch for it.
     */
    interface PRESCRIBE_LIST_TYPE {
        int GUARDIAN = 0;
        int PERIOD = 1;
    }

}
