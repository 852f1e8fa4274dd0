package cn.privirio.tech.ui.school.fragment

import cn.privirio.tech.util.ToastUtil

/** Shows this text as a toast (SpecialDirectoryFragment's hints). */
fun String.T() = ToastUtil.showToast(this)
