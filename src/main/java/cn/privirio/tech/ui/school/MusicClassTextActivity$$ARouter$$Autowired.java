/*
 * Fills MusicClassTextActivity's title and content fields from the launching intent's "title" and
 * "content" string extras. inject must run before either field is read, and an absent extra leaves
 * its field null.
 */
package cn.privirio.tech.ui.school;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MusicClassTextActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MusicClassTextActivity substitute = (MusicClassTextActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
    substitute.mContent = substitute.getIntent().getStringExtra("content");
  }
}
