/*
 * Holds the state of a photo editor screen that splits one photo into a subject layer and a
 * background layer, so each layer can be filtered or adjusted on its own. On construction it loads
 * the photo through Glide, then runs portrait segmentation to get a mask and an outline, and
 * builds the subject layer by clipping the photo through that mask; filter previews are rendered
 * on a sample image at the same time. The current EditTarget decides which layer the filter,
 * preset and seekbar calls touch. Each change reruns a CGE effect string on the original photo and
 * recycles the replaced layer bitmap. Background work reaches the UI through postValue, while UI
 * calls set LiveData values directly.
 */
package com.elrelin.ai.editor.ui.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.elrelin.ai.editor.data.LocalRepository
import com.elrelin.ai.editor.model.FilterItem
import com.elrelin.ai.editor.model.PresetItem
import com.elrelin.ai.editor.util2.FilterConstants
import com.elrelin.ai.editor.util2.SaveListener
import com.elrelin.ai.editor.util2.FilterFilesKt.savePhoto
import com.example.samplestickerapp.stickermaker.erase.erase.portrait.PortraitCallback
import com.example.samplestickerapp.stickermaker.erase.erase.portrait.PortraitMaskBlur
import facetechstudio.ai.photo.editor.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.wysaid.nativePort.CGENativeLibrary

/**
 * A null uri ends loading in ERROR at once. point is the width and height passed to Glide's submit
 * for decoding the photo.
 */
class EditorViewModel(
    private val repository: LocalRepository,
    private val uri: Uri?,        // truyền URI ảnh đầu vào
    private val point: Point      // kích thước hiển thị mong muốn
) : ViewModel() {

    /* ------------  Enum trạng thái  ------------ */
    enum class EditDetail { CONTRAST, BRIGHTNESS, SATURATION, BLUR }
    /**
     * LOADING covers loading, detection and saving. COMPLETED is set once the mask is ready or a
     * save returns. ERROR is set for a null uri, a failed load, or when no subject is found.
     */
    enum class LoadStatus { LOADING, COMPLETED, ERROR }

    /* ------------  LiveData public  ------------ */

    val backgroundBitmap: LiveData<Bitmap?> get() = _backgroundBitmap
    /**
     * Each public property is a read-only view of the matching private MutableLiveData, so only
     * this class changes the state.
     */
    val bgFilter: LiveData<FilterItem?> get() = _bgFilter
    val editDetail: LiveData<EditDetail?> get() = _editDetail
    val filterList: LiveData<List<FilterItem>?> get() = _filterList
    val layoutTool: LiveData<EditorPanel?> get() = _layoutTool
    val lineBitmap: LiveData<Bitmap?> get() = _lineBitmap
    val loadingMessage: LiveData<String?> get() = _loadingMessage
    val objFilter: LiveData<FilterItem?> get() = _objFilter
    val objectBitmap: LiveData<Bitmap?> get() = _objectBitmap
    val originalBitmap: LiveData<Bitmap?> get() = _originalBitmap
    val presetList: LiveData<List<PresetItem>?> get() = _presetList
    val pressBack: LiveData<Boolean> get() = _pressBack
    val saveFail: LiveData<Boolean> get() = _saveFail
    val saveFile: LiveData<File?> get() = _saveFile
    val showLine: LiveData<Boolean> get() = _showLine
    val loadingState: LiveData<LoadStatus?> get() = _loadingState
    val subject: LiveData<EditTarget?> get() = _subject
    val isNoObject: LiveData<Boolean> get() = _isNoObject


    /* ------------  LiveData nội bộ (mutable)  ------------ */
    private val _originalBitmap = MutableLiveData<Bitmap?>()
    /**
     * Starts as the same Bitmap object as the original photo. Each filter or adjustment replaces
     * it with a new bitmap rather than drawing into it.
     */
    private val _backgroundBitmap = MutableLiveData<Bitmap?>()
    /**
     * Holds the segmentation mask scaled to the photo size, not a cut-out. Every blend that
     * rebuilds the subject layer uses it as the bottom layer, and it is null until onBitmapReady
     * runs.
     */
    private val _originalObjectBitmap = MutableLiveData<Bitmap?>()
    /**
     * Subject layer: the photo, possibly filtered or adjusted, kept only where the mask is opaque.
     */
    private val _objectBitmap = MutableLiveData<Bitmap?>()

    private val _loadingState = MutableLiveData<LoadStatus?>()
    /**
     * Set to true when segmentation returns no mask or fails.
     */
    private val _isNoObject = MutableLiveData<Boolean>()
    private val _loadingMessage = MutableLiveData<String?>()
    private val _subject = MutableLiveData<EditTarget?>()
    private val _layoutTool = MutableLiveData<EditorPanel?>()

    private val _presetList = MutableLiveData<List<PresetItem>?>()
    private val _filterList = MutableLiveData<List<FilterItem>?>()
    private val _bgFilter = MutableLiveData<FilterItem?>()
    private val _objFilter = MutableLiveData<FilterItem?>()

    /**
     * Dashed outline of the detected subject, scaled to the photo size.
     */
    private val _lineBitmap = MutableLiveData<Bitmap?>()
    private val _showLine = MutableLiveData<Boolean>()
    private val _saveFile = MutableLiveData<File?>()
    private val _saveFail = MutableLiveData<Boolean>()
    private val _editDetail = MutableLiveData<EditDetail?>()
    private val _pressBack = MutableLiveData<Boolean>()

    /* ------------  Thuộc tính private  ------------ */
    private val defaultFilter = FilterItem(FilterConstants.getFilterNames()[0], FilterConstants.getFilterPaths()[0])

    /**
     * Maps true to VISIBLE and false to INVISIBLE, so a hidden outline still keeps its layout
     * space; null stays null.
     */
    val showLineVisibility: LiveData<Int?> =
        Transformations.map(_showLine, ShowLineVisibilityMapper())
    val editDetailVisibility: LiveData<Int> =
        Transformations.map(_editDetail, EditDetailVisibilityMapper())

    /**
     * Set from the decoded photo before detection starts. Mask scaling, blendBitmaps and the
     * outline all size their output from these values, so they stay 0 until the photo is ready.
     */
    private var width = 0               // kích thước ảnh gốc (sau khi load)
    private var height = 0

    private val viewModelJob = Job()
    /**
     * Coroutines start on the main thread and move to IO through withContext; cancelling
     * viewModelJob cancels all of them.
     */
    private val scope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /* ------------  Khởi tạo  ------------ */
    init {
        // Initialize LiveDatas
        _loadingState.value = null
        _originalBitmap.value = null
        _backgroundBitmap.value = null
        _originalObjectBitmap.value = null
        _objectBitmap.value = null
        _isNoObject.value = false
        _loadingMessage.value = null
        _subject.value = null
        _layoutTool.value = null
        _bgFilter.value = defaultFilter
        _objFilter.value = defaultFilter
        // This overrides the null set just above, so the screen opens on the preset panel.
        _layoutTool.value = EditorPanel.PRESET
        _presetList.value = null
        _filterList.value = null
        _showLine.value = true
        _saveFile.value = null
        _saveFail.value = false
        _lineBitmap.value = null
        _editDetail.value = null
        _pressBack.value = false

        // setAllSubject also runs refreshLayoutTool, so observers receive null and then PRESET.
        setAllSubject() // Mặc định là All Subject

        loadBitmaps()
        setupImageLoader()
        loadPresetAndFilter()
    }

    /* ------------  Áp filter nền  ------------ */

    private fun applyBackgroundFilter() {
        // The previous layer is captured first so it can be recycled after the new one is
        // published.
        val old = _backgroundBitmap.value
        _bgFilter.value?.let { f ->
            _backgroundBitmap.value =
                if (f.name == FilterConstants.getFilterNames()[0]) {
                    _originalBitmap.value                      // không filter
                } else {
                    CGENativeLibrary.filterImage_MultipleEffects(
                        _originalBitmap.value, f.config, 1.0f
                    )
                }
        }
        // sameAs compares size, config and pixels. The shared original, or a layer with the same
        // pixels, is therefore kept, and only a replaced, distinct filtered bitmap is recycled.
        old?.takeIf { !it.sameAs(_originalBitmap.value) && !it.isRecycled }?.recycle()
    }

    /* ------------  Áp filter đối tượng  ------------ */
    private fun applyObjectFilter() {
        val old = _objectBitmap.value
        _objFilter.value?.let { f ->
            val filtered = CGENativeLibrary.filterImage_MultipleEffects(
                _originalBitmap.value, f.config, 1.0f
            )
            // The full photo is filtered and then clipped by the mask, so this needs the mask from
            // detectObject. The old layer is recycled unless it matches the mask.
            _objectBitmap.value = blendBitmaps(filtered, _originalObjectBitmap.value!!)
        }
        old?.takeIf { !it.sameAs(_originalObjectBitmap.value) && !it.isRecycled }?.recycle()
    }

    /* ------------  Nạp ảnh cho CGE từ filesDir  ------------ */
    private fun setupImageLoader() {
        // CGE asks this callback for named images in effect strings and reads them from the app's
        // filesDir. A null name, a missing file or an IOException makes it return null.
        CGENativeLibrary.setLoadImageCallback(object : CGENativeLibrary.LoadImageCallback {
            override fun loadImage(name: String?, arg: Any?): Bitmap? {
                name ?: return null
                val f = File(repository.context.filesDir, name)
                if (!f.exists()) return null
                return try {
                    FileInputStream(f).use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    Log.e("libCGE_java", "Can not open file $name")
                    null
                }
            }

            override fun loadImageOK(bmp: Bitmap?, arg: Any?) {
                // Called after CGE is done with a loaded image, so the decoded bitmap is recycled
                // here.
                bmp?.recycle()
            }
        }, null)
    }

    /* ------------  Nạp ảnh gốc từ URI  ------------ */
    private fun loadBitmaps() {
        _loadingState.value = LoadStatus.LOADING
        _loadingMessage.value = repository.context.resources.getString(R.string.loading_image)

        // With no uri, detection never starts and loading ends in ERROR.
        if (uri == null) {
            _loadingState.value = LoadStatus.ERROR   // không có ảnh → lỗi
            return
        }
        scope.launch { loadOriginalBitmap() }
    }

    /* ------------  Nạp danh sách preset & filter  ------------ */
    private fun loadPresetAndFilter() {
        // Runs on IO and publishes with postValue, so preset and filter lists arrive later than
        // the constructor returns.
        scope.launch {
            withContext(Dispatchers.IO) {
                _presetList.postValue(repository.presets)
                val filterList = repository.filters.also { list ->
                    val sample = BitmapFactory.decodeResource(
                        repository.context.resources,
                        R.drawable.bridge            // ảnh mẫu preview filter
                    )
                    // One decoded sample is shared by all previews. The default filter gets the
                    // sample itself, any entry with a non-empty config gets its own filtered copy,
                    // and entries with an empty config keep no bitmap.
                    list.forEach { f ->
                        if (f.name == FilterConstants.getFilterNames()[0]) {
                            f.bitmap = sample
                        } else if (!TextUtils.isEmpty(f.config)) {
                            f.bitmap = getFilterBitmap(sample, f.config)
                        }
                    }
                }
                _filterList.postValue(filterList)
            }
        }
    }

    /* ------------  Làm mới layout tool  ------------ */
    private fun refreshLayoutTool() {
        // Any panel other than FILTER or EDITOR, including null, falls back to PRESET.
        val type = when (_layoutTool.value) {
            EditorPanel.FILTER -> EditorPanel.FILTER
            EditorPanel.EDITOR -> EditorPanel.EDITOR
            else -> EditorPanel.PRESET
        }
        // Because setValue notifies active observers at once, setting null and then the same panel
        // makes observers rebuild the panel even when it did not change.
        _layoutTool.value = null
        _layoutTool.value = type
    }

    /* ------------  Xử lý toolbar & subject  ------------ */
    fun setAllSubject() {
        _subject.value = EditTarget.ALL
        refreshLayoutTool()
    }

    /* ---------- Cập nhật state ở nhiều trạng thái  ---------- */
    fun setBackgroundSubject() {
        // This acts as a toggle. Picking BACKGROUND again returns to ALL. Entering BACKGROUND
        // while the preset panel is open switches that panel to FILTER.
        val target = _subject.value

        if (target != EditTarget.BACKGROUND) {
            // chuyển sang BACKGROUND
            _subject.value = EditTarget.BACKGROUND
            if (_layoutTool.value == EditorPanel.PRESET) {
                _layoutTool.value = EditorPanel.FILTER          // tự chuyển tab
            }
        } else {
            // đang BACKGROUND → ALL
            _subject.value = EditTarget.ALL
        }
        refreshLayoutTool()
    }

    fun setEditorTool() {
        _layoutTool.value = EditorPanel.EDITOR
    }


    /* ============================================================
       Các API được gọi từ Fragment / Activity
       ============================================================ */

    fun setFilterTool() {
        _layoutTool.value = EditorPanel.FILTER
    }

    fun setNullEditDetail() {
        _editDetail.value = null
    }

    /* ---------- Cập nhật state ở nhiều trạng thái  ---------- */
    fun setObjectSubject() {
        // This mirrors setBackgroundSubject for the OBJECT target, with the same move from the
        // preset panel to FILTER.
        val target = _subject.value

        if (target != EditTarget.OBJECT) {
            // chuyển sang OBJECT
            _subject.value = EditTarget.OBJECT
            if (_layoutTool.value == EditorPanel.PRESET) {
                _layoutTool.value = EditorPanel.FILTER          // tự chuyển tab
            }
        } else {
            // đang OBJECT → ALL
            _subject.value = EditTarget.ALL
        }
        refreshLayoutTool()
    }

    fun setPresetTool() {
        _layoutTool.value = EditorPanel.PRESET
    }

    fun toggleShowLine() {
        // init sets this to true, so it always holds a value here.
        val v = _showLine.value!!          // “toggle” và lưu lại
        _showLine.value = !v
    }

    /**
     * Returns the inverse of the mapping in setEditDetailValue for the current subject and tool.
     * It returns 0 when either is unset.
     */
    val seekBarValue: Int
        get() {
            // 1) subject null → mặc định
            val target = _subject.value ?: return 0

            // 2) subject ⇒ index
            val index = when (target) {
                // The per-target arrays are indexed OBJECT 0, BACKGROUND 1, ALL 2.
                EditTarget.ALL -> 2
                EditTarget.OBJECT -> 0
                EditTarget.BACKGROUND -> 1
                else -> return 0
            }

            // 3) editDetail null → mặc định
            val detail = _editDetail.value ?: return 0

            // 4) Trả seekbar tương ứng
            return when (detail) {
                // Contrast 1.5 maps back to (1.5 - 1) * 100 = 50.
                EditDetail.CONTRAST ->
                    ((contrastValues[index] - 1) * 100).toInt()
                EditDetail.BRIGHTNESS ->
                    (brightnessValues[index] * 100).toInt()
                // Saturation 1.0 maps back to 1.0 / 2 * 100 = 50.
                EditDetail.SATURATION ->
                    (saturationValues[index] / 2 * 100).toInt()
                // Blur 0.5 maps back to 0.5 * 200 = 100.
                EditDetail.BLUR ->
                    (blurValues[index] * 200).toInt()
            }
        }

    /**
     * Back first closes an open adjustment. Otherwise it sends the back event, unless loading or
     * saving is in progress; in that case nothing happens.
     */
    fun pressBack() {
        when {
            _editDetail.value != null -> _editDetail.value = null          // đóng Editor
            _loadingState.value != LoadStatus.LOADING -> _pressBack.value = true
        }                           // phát sự kiện
    }

    /**
     * Clears the one-shot save results so observers do not act on them twice.
     */
    fun resetSave() {
        _saveFile.value = null
        _saveFail.value = false
    }

    /* ------------  Lưu ảnh ra storage  ------------ */
    fun saveImage() {

        // The subject and background layers are passed separately. The listener uses postValue, so
        // its callbacks may come from any thread.
        _loadingState.value = LoadStatus.LOADING
        _loadingMessage.value = repository.context.getString(R.string.saving)

        savePhoto(repository.context, _objectBitmap.value, _backgroundBitmap.value,
            object : SaveListener {
                override fun onSaved(result: File) {
                    _saveFile.postValue(result)
                    _loadingState.postValue(LoadStatus.COMPLETED)
                    // Asks the media scanner to index the saved file so other apps can see it.
                    repository.activity.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(result)
                        )
                    )
                }

                override fun onSaveFailed() {
                    _saveFail.postValue(true)
                    _loadingState.postValue(LoadStatus.COMPLETED)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()          // hủy mọi coroutine con
    }

    /* ------------  Tiền tố cấu hình chỉnh sửa  ------------ */
    private val adjustmentPrefixes = arrayOf(
        "@adjust contrast ",
        "@adjust brightness ",
        "@adjust saturation ",
        "#unpack @blur lerp "
    )

    /* áp chỉnh sửa lên đối tượng */
    private fun applyObjectAdjustment(type: EditDetail, value: Float) {
        // adjustmentPrefixes is indexed by EditDetail ordinal, so its order must match the enum:
        // CONTRAST 0, BRIGHTNESS 1, SATURATION 2, BLUR 3. The value is appended after the trailing
        // space, so contrast 1.5 gives "@adjust contrast 1.5".
        val prefix = adjustmentPrefixes[type.ordinal]
        val old = _objectBitmap.value
        // The effect runs on the original photo, not on the current layer. The result therefore
        // holds this one adjustment only, without the chosen filter or other adjustments.
        val filtered = CGENativeLibrary.filterImage_MultipleEffects(
            _originalBitmap.value, prefix + value, 1.0f
        )
        _objectBitmap.value = blendBitmaps(filtered, _originalObjectBitmap.value!!)
        old?.takeIf { !it.sameAs(_originalObjectBitmap.value) }?.recycle()
    }

    /* ============================================================
       Giá trị hiện tại (mặc định)
       ============================================================ */
    private val contrastValues = arrayOf(1f, 1f, 1f)
    /**
     * These arrays store the last value per target and feed only seekBarValue. Their start values,
     * contrast 1, brightness 0, saturation 1 and blur 0, map back to seekbar 0, 0, 50 and 0.
     */
    private val brightnessValues = arrayOf(0f, 0f, 0f)
    private val saturationValues = arrayOf(1f, 1f, 1f)
    private val blurValues = arrayOf(0f, 0f, 0f)

    /* áp chỉnh sửa lên nền */
    private fun applyBackgroundAdjustment(type: EditDetail, value: Float) {
        // Works like applyObjectAdjustment, but the result is not clipped by the mask.
        val prefix = adjustmentPrefixes[type.ordinal]
        val old = _backgroundBitmap.value
        _backgroundBitmap.value = CGENativeLibrary.filterImage_MultipleEffects(
            _originalBitmap.value, prefix + value, 1.0f
        )
        old?.takeIf { !it.sameAs(_originalBitmap.value) }?.recycle()
    }

    /* ------------  Nạp bitmap gốc  ------------ */
    private suspend fun loadOriginalBitmap() {
        // Glide decodes at point's size. The listener does the rest: it publishes the photo and
        // starts detection.
        withContext(Dispatchers.IO) {
            Glide.with(repository.context)
                .asBitmap()
                .load(uri)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        m: Any?,
                        t: Target<Bitmap>?, first: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on with its normal failure handling after
                        // ERROR is posted.
                        _loadingState.postValue(LoadStatus.ERROR)
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?, m: Any?, t: Target<Bitmap>?,
                        d: DataSource?, first: Boolean
                    ): Boolean {
                        // The same Bitmap is posted as both original and background, which is why
                        // the recycle checks compare against the original.
                        resource?.let { bmp ->
                            _originalBitmap.postValue(bmp)
                            _backgroundBitmap.postValue(bmp)
                            // width and height must be set before detectObject, because mask
                            // scaling and blending size their output from them.
                            width = bmp.width
                            height = bmp.height
                            _loadingMessage.postValue(
                                repository.context.resources.getString(R.string.detecting_object))

                            detectObject(bmp)
                        } ?: run { _loadingState.value = LoadStatus.ERROR }
                        // Returning true marks the resource as handled here, so the target created
                        // by submit is not notified.
                        return true
                    }
                })
                .submit(point.x, point.y)
        }
    }

    /* ------------  Lấy bitmap có filter để preview ------------ */
    private suspend fun getFilterBitmap(src: Bitmap, config: String): Bitmap =
        CGENativeLibrary.filterImage_MultipleEffects(src, config, 1.0f)

    /* ------------  Detect đối tượng  ------------ */
    private fun detectObject(src: Bitmap) {

        // Segmentation reports back through callbacks: an outline path, a mask bitmap, or a
        // failure. Each callback publishes with postValue.
        PortraitMaskBlur.blurPortraitAsync(
            repository.context,
            src,
            object : PortraitCallback {

                override fun onPathReady(outlinePath: Path?) {
                    if (outlinePath != null) {
                        // The outline is drawn at a reduced size and then scaled to the photo size
                        // before it is posted.
                        val outlineBitmap = getPathBitmap(outlinePath)
                        _lineBitmap.postValue(outlineBitmap)
                    }
                }

                /* 2) Mask tách nền */
                override fun onBitmapReady(maskBitmap: Bitmap?) {
                    if (maskBitmap != null) {
                        // The mask is stretched to the photo's width and height without filtering,
                        // so its pixels line up with the photo in blendBitmaps.
                        val scaledMask = Bitmap.createScaledBitmap(maskBitmap,
                            width, height, false)
                        _originalObjectBitmap.postValue(scaledMask)
                        // objectBitmap = ảnh gốc cắt theo mask
                        _objectBitmap.postValue(blendBitmaps(
                            src,
                            scaledMask
                        ))
                        // COMPLETED is posted only here, after a mask exists; the photo load alone
                        // does not end loading.
                        _loadingState.postValue(LoadStatus.COMPLETED)             // ➡  mask sẵn sàng
                    } else {
                        // Không tìm thấy đối tượng
                        _isNoObject.postValue(true)
                        // A null mask and onFailure both end the same way: isNoObject is true and
                        // loading is ERROR.
                        _loadingState.postValue(LoadStatus.ERROR)
                    }
                }

                override fun onFailure() {
                    _isNoObject.postValue(true)
                    _loadingState.postValue(LoadStatus.ERROR)
                }
            }
        )
    }

    /* ------------  Ghép hai bitmap ------------ */
    private fun blendBitmaps(top: Bitmap, bottom: Bitmap): Bitmap {
        // The output always has the photo's size. Both inputs are drawn unscaled at 0,0, so a
        // larger input is cropped and a smaller one leaves transparent pixels.
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(out).apply {
            val p = Paint()
            drawBitmap(bottom, 0f, 0f, p)
            // SRC_IN keeps the top image only where the bottom already has alpha. A mask pixel
            // with alpha 0 gives a transparent result, and alpha 255 gives the top pixel as it is.
            p.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(top, 0f, 0f, p)
        }
        return out
    }

    /* ------------  Tạo outline bitmap  ------------ */
    private fun getPathBitmap(path: Path): Bitmap {
        val wDraw: Int; val hDraw: Int
        // The longer side is drawn at 513 and the other side is scaled with integer division. For
        // a 2000 by 1500 photo, 1500 * 513 / 2000 = 384, so the outline is drawn at 513 by 384.
        if (width > height) {
            wDraw = 513
            hDraw = height * 513 / width
        } else {
            hDraw = 513
            wDraw = width * 513 / height
        }
        val bmp = Bitmap.createBitmap(wDraw, hDraw, Bitmap.Config.ARGB_8888)
        Canvas(bmp).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f
            color = Color.WHITE
            // A 1-pixel white stroke, with 5 pixels drawn and 5 skipped.
            pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        })
        // Scaled to the photo's size, as the background and subject bitmaps are
        return Bitmap.createScaledBitmap(bmp, width, height, false)
    }

    /* ------------  Transformations helpers tránh null  ------------ */
    private class EditDetailVisibilityMapper : Function<EditDetail?, Int> {
        /**
         * The adjustment panel is visible whenever a tool is selected, and GONE when editDetail is
         * null.
         */
        override fun apply(input: EditDetail?): Int =
            if (input == null) View.GONE else View.VISIBLE
    }

    private class ShowLineVisibilityMapper : Function<Boolean?, Int?> {
        override fun apply(input: Boolean?): Int? =
            if (input == null) null
            else if (input) View.VISIBLE else View.INVISIBLE
    }

    /* ===== API tiện dụng cho Activity ===== */
    fun setFilter(filterItem: FilterItem) {
        // The filter goes to the layers of the current target: both for ALL, one for BACKGROUND or
        // OBJECT. With no target, nothing changes.
        when (_subject.value) {
            EditTarget.ALL -> {
                _bgFilter.value = filterItem; _objFilter.value = filterItem
                applyBackgroundFilter(); applyObjectFilter()
            }

            EditTarget.BACKGROUND -> {
                _bgFilter.value = filterItem; applyBackgroundFilter()
            }

            EditTarget.OBJECT -> {
                _objFilter.value = filterItem; applyObjectFilter()
            }

            else -> Unit
        }
    }

    fun setPreset(presetItem: PresetItem) {
        // A preset sets both layers whatever the current target is.
        _bgFilter.value = presetItem.backgroundFilter
        _objFilter.value = presetItem.objectFilter
        applyBackgroundFilter(); applyObjectFilter()
    }

    fun setEditDetail(editDetail: EditDetail) {
        _editDetail.value = editDetail
    }

    /* ---------- API seekbar ---------- */
    fun setEditDetailValue(progress: Int?) {
        // Maps the seekbar progress into each effect's value, applies it to the layers of the
        // current target, and stores it for seekBarValue. A null progress or no selected tool does
        // nothing.
        if (progress == null) return

        val detail = _editDetail.value ?: return
        when (detail) {
            EditDetail.CONTRAST -> {
                // Progress 50 gives contrast 1 + 0.5 = 1.5, and progress 0 gives 1.
                val v = 1 + progress / 100f
                when (_subject.value) {
                    EditTarget.ALL -> {
                        applyObjectAdjustment(EditDetail.CONTRAST, v)
                        applyBackgroundAdjustment(EditDetail.CONTRAST, v)
                        contrastValues[2] = v
                    }

                    EditTarget.OBJECT -> {
                        applyObjectAdjustment(EditDetail.CONTRAST, v)
                        contrastValues[0] = v
                    }

                    EditTarget.BACKGROUND -> {
                        applyBackgroundAdjustment(EditDetail.CONTRAST, v)
                        contrastValues[1] = v
                    }

                    else -> Unit
                }
            }

            EditDetail.BRIGHTNESS -> {
                // Progress 25 gives brightness 0.25.
                val v = progress / 100f
                when (_subject.value) {
                    EditTarget.ALL -> {
                        applyObjectAdjustment(EditDetail.BRIGHTNESS, v)
                        applyBackgroundAdjustment(EditDetail.BRIGHTNESS, v)
                        brightnessValues[2] = v
                    }

                    EditTarget.OBJECT -> {
                        applyObjectAdjustment(EditDetail.BRIGHTNESS, v)
                        brightnessValues[0] = v
                    }

                    EditTarget.BACKGROUND -> {
                        applyBackgroundAdjustment(EditDetail.BRIGHTNESS, v)
                        brightnessValues[1] = v
                    }

                    else -> Unit
                }
            }

            EditDetail.SATURATION -> {
                // Progress 50 gives saturation 2 * 0.5 = 1.0, and progress 100 gives 2.0.
                val v = 2 * (progress / 100f)
                when (_subject.value) {
                    EditTarget.ALL -> {
                        applyObjectAdjustment(EditDetail.SATURATION, v)
                        applyBackgroundAdjustment(EditDetail.SATURATION, v)
                        saturationValues[2] = v
                    }

                    EditTarget.OBJECT -> {
                        applyObjectAdjustment(EditDetail.SATURATION, v)
                        saturationValues[0] = v
                    }

                    EditTarget.BACKGROUND -> {
                        applyBackgroundAdjustment(EditDetail.SATURATION, v)
                        saturationValues[1] = v
                    }

                    else -> Unit
                }
            }

            EditDetail.BLUR -> {
                // Progress 100 gives blur 0.5.
                val v = progress / 200f
                when (_subject.value) {
                    EditTarget.ALL -> {
                        applyObjectAdjustment(EditDetail.BLUR, v)
                        applyBackgroundAdjustment(EditDetail.BLUR, v)
                        blurValues[2] = v
                    }

                    EditTarget.OBJECT -> {
                        applyObjectAdjustment(EditDetail.BLUR, v)
                        blurValues[0] = v
                    }

                    EditTarget.BACKGROUND -> {
                        applyBackgroundAdjustment(EditDetail.BLUR, v)
                        blurValues[1] = v
                    }

                    else -> Unit
                }
            }
        }
    }
}
